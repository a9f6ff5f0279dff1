/*
 * Binds rows of string-keyed maps to four text views, one map per row. Each value becomes text
 * through String.valueOf, so a number shows in the form it was stored in and a key absent from a
 * map shows as the text "null". The row count is read from the caller's list on every call.
 */
package com.mobile.fosretailer.adapter.addorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.databinding.ItemInventoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lines of an inventory order being placed. Each row is the screen's display copy, with the item
 * name under "ItemId", the quantity under "Transfer" and the line amount under "Price".
 */
public class AdapterItemInventory extends RecyclerView.Adapter<AdapterItemInventory.MyViewHolder> {
    public Context context;
    /**
     * One map per order line, read by position. A "Remark" key fills the remark field in addition
     * to the three keys named above.
     */
    public ArrayList<HashMap<String, Object>> arrayList;
    public ItemInventoryBinding binding;

    public AdapterItemInventory(Context context, ArrayList<HashMap<String, Object>> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemInventoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The map is fetched once per bind and read by key. For example, {ItemId="Soap",
        // Transfer=3, Price=45.0} shows Soap, 3 and 45.0.
        HashMap<String, Object> item = arrayList.get(position);
        holder.binding.tvItemname.setText(String.valueOf(item.get("ItemId")));
        holder.binding.tvQty.setText(String.valueOf(item.get("Transfer")));
        holder.binding.tvTotal.setText(String.valueOf(item.get("Price")));
        holder.binding.tvRemark.setText(String.valueOf(item.get("Remark")));
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the item ID.
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemInventoryBinding binding;

        public MyViewHolder(ItemInventoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
