/*
 * Shows the line items of one admin-to-retailer inventory order in a RecyclerView. Each row shows
 * order name, item name, price, transferred quantity, status and date. Amount, currency and status
 * are coloured green when the status reads "True" in any case, and in the error colour otherwise.
 * The holder keeps the row binding that onCreateViewHolder inflates.
 */
package com.mobile.fosretailer.adapter.admintoretailerinventory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerinventoryorderlistBinding;
import com.mobile.fosretailer.response.admintoretailerinventory.AdminToRetailerInventoryOrderListResponse;

import java.util.ArrayList;

public class AdapterAdminToRetailerInventoryOrderList extends RecyclerView.Adapter<AdapterAdminToRetailerInventoryOrderList.MyViewHolder> {
    public Context context;
    public ArrayList<AdminToRetailerInventoryOrderListResponse.DataItem> arrayList;

    public AdapterAdminToRetailerInventoryOrderList(Context context, ArrayList<AdminToRetailerInventoryOrderListResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    public ItemAdmintoretailerinventoryorderlistBinding binding;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemAdmintoretailerinventoryorderlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvAmount.setText(arrayList.get(position).getPrice());

        // String concatenation adds the label, so a total of 5 shows as "Qty: 5".
        holder.binding.tvQty.setText("Qty: " + arrayList.get(position).getTotalTransfer());

        holder.binding.tvStatus.setText(arrayList.get(position).getStatus());
        holder.binding.tvdate.setText(arrayList.get(position).getDate());

        // The status text is both displayed and used as the flag. "true" and "TRUE" give green;
        // any other value, such as "False", gives the error colour. Both branches set all three
        // colours, so a recycled row never keeps the previous row's colour.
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
        // Uses the position itself as the item id.
        return id;
    }

    @Override
    public int getItemCount() {
        // arrayList must be non-null; there is no null check here.
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretailerinventoryorderlistBinding binding;

        public MyViewHolder(ItemAdmintoretailerinventoryorderlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
