/*
 * Shows a list of order entries as rows that display the order name, item name, transfer amount,
 * payment type, status and date. The status text also sets the colour of the amount, currency and
 * status views. The adapter reads its rows straight from the list passed to the constructor, so
 * the screen that owns the list decides what is shown and when it changes.
 */
package com.mobile.fosretailer.adapter.admintoretaileroutstanding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerorderlistBinding;
import com.mobile.fosretailer.response.admintoretaileroutstanding.AdminToRetailerOrderListResponse;

import java.util.ArrayList;

/**
 * One row is inflated per view holder and filled from the list element at the bound position;
 * nothing is cached between binds.
 */
public class AdapterAdminToRetailerOrderList extends RecyclerView.Adapter<AdapterAdminToRetailerOrderList.MyViewHolder> {

    public Context context;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so changes the caller
     * makes to it show up once the adapter is notified.
     */
    public ArrayList<AdminToRetailerOrderListResponse.DataItem> arrayList;
    /**
     * This field holds only the binding most recently inflated; each row's own binding is held by
     * its view holder, which is what onBindViewHolder uses.
     */
    public ItemAdmintoretailerorderlistBinding binding;

    public AdapterAdminToRetailerOrderList(Context context, ArrayList<AdminToRetailerOrderListResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretailerorderlistBinding binding;

        public MyViewHolder(@NonNull ItemAdmintoretailerorderlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    @NonNull
    @Override
    public AdapterAdminToRetailerOrderList.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent but attachToParent false, because RecyclerView
        // attaches the holder's root view itself.
        binding = ItemAdmintoretailerorderlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdapterAdminToRetailerOrderList.MyViewHolder(binding);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull AdapterAdminToRetailerOrderList.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each text view is set on every bind, so a recycled holder never keeps text from the row
        // it showed before.
        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvAmount.setText(arrayList.get(position).getTransfer());
        holder.binding.tvPaymenttype.setText(arrayList.get(position).getPaymentType());
        holder.binding.tvStatus.setText(arrayList.get(position).getStatus());
        holder.binding.tvdate.setText(arrayList.get(position).getDate());

        // Successful entries are shown in green, all others in the error colour
        if (arrayList.get(position).getStatus().equalsIgnoreCase("True")) {
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.green));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.green));
            holder.binding.tvStatus.setTextColor(context.getColor(R.color.green));
        } else {
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.design_default_color_error));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.design_default_color_error));
            holder.binding.tvStatus.setTextColor(context.getColor(R.color.design_default_color_error));
        }
    }

    @Override
    public long getItemId(int id) {
        // The position itself is returned as the id, so ids follow positions rather than
        // particular items.
        return id;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return arrayList.size();
    }

}
