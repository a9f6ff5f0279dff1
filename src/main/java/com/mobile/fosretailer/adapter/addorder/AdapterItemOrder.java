/*
 * Renders each order-line map into five text views: item, amount, bank, payment type and remark.
 * Every value passes through String.valueOf, so a missing key prints as "null" and a number prints
 * in its stored form. The list is held by reference and sized on each getItemCount call.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.databinding.ItemOrderBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lines of an outstanding order being placed. Each row is the screen's display copy, which holds
 * the item and bank names under "ItemId" and "BankId".
 */
public class AdapterItemOrder extends RecyclerView.Adapter<AdapterItemOrder.MyViewHolder> {
    public Context context;
    /**
     * Here the "Transfer" key fills the amount field, while "PaymentType" and "Remark" fill the
     * views of the same name.
     */
    public ArrayList<HashMap<String, Object>> arrayList;
    public ItemOrderBinding binding;

    public AdapterItemOrder(Context context, ArrayList<HashMap<String, Object>> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated detached, and the RecyclerView attaches them.
        binding = ItemOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        HashMap<String, Object> item = arrayList.get(position);
        holder.binding.tvItemname.setText(String.valueOf(item.get("ItemId")));
        // For example, a map with Transfer=250.0 shows "250.0", while an Integer 250 would show
        // "250".
        holder.binding.tvItemAmount.setText(String.valueOf(item.get("Transfer")));
        holder.binding.tvBankName.setText(String.valueOf(item.get("BankId")));
        holder.binding.tvPaymenttype.setText(String.valueOf(item.get("PaymentType")));
        holder.binding.tvRemark.setText(String.valueOf(item.get("Remark")));
    }

    @Override
    public long getItemId(int id) {
        // The adapter position is returned as the ID.
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemOrderBinding binding;

        public MyViewHolder(ItemOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
