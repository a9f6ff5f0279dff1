/*
 * Shows the line items of one retailer-to-FOS inventory order, one row per DataItem.
 * onCreateViewHolder inflates the row binding into MyViewHolder. onBindViewHolder writes the order
 * name, item, price, quantity, status and date, then colors the row by status. The row count
 * follows arrayList.size(), which is held by reference.
 */
package com.mobile.fosretailer.adapter.retailertofosinventory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerinventoryorderlistBinding;
import com.mobile.fosretailer.response.retailertofosinventory.RetailerToFosInventoryOrderListResponse;

import java.util.ArrayList;

public class AdapterRetailerToFosInventoryOrderList extends RecyclerView.Adapter<AdapterRetailerToFosInventoryOrderList.MyViewHolder> {

    public ArrayList<RetailerToFosInventoryOrderListResponse.DataItem> arrayList;
    public Context context;

    /**
     * Replaced on each onCreateViewHolder; rows are filled through each holder's own binding.
     */
    public ItemAdmintoretailerinventoryorderlistBinding binding;

    public AdapterRetailerToFosInventoryOrderList(Context context, ArrayList<RetailerToFosInventoryOrderListResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemAdmintoretailerinventoryorderlistBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AdapterRetailerToFosInventoryOrderList.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvAmount.setText(arrayList.get(position).getPrice());
        // Quantity gets a "Qty: " prefix, so a total transfer of 5 shows as "Qty: 5"; the price is
        // shown exactly as the item gives it.
        holder.binding.tvQty.setText("Qty: " + arrayList.get(position).getTotalTransfer());
        holder.binding.tvStatus.setText(arrayList.get(position).getStatus());
        holder.binding.tvdate.setText(arrayList.get(position).getDate());

        // The match ignores case, so "true" colors the amount, currency and status green, while
        // any other status, such as "False", uses the error color. Both branches set all three
        // colors, so a recycled row never keeps the previous item's colors.
        if (arrayList.get(position).getStatus().equalsIgnoreCase("True")){
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.green));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.green));
            holder.binding.tvStatus.setTextColor(context.getColor(R.color.green));
        }else {
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.design_default_color_error));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.design_default_color_error));
            holder.binding.tvStatus.setTextColor(context.getColor(R.color.design_default_color_error));
        }

    }

    /**
     * Returns the position itself as the item id.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretailerinventoryorderlistBinding binding;

        public MyViewHolder(ItemAdmintoretailerinventoryorderlistBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
