/*
 * Shows a list of order rows in a RecyclerView, with one view binding per row filled from the
 * DataItem at that row's position. Each bind copies the order name, item name, transfer amount,
 * payment type, status and date into text views. It then colors the amount, currency and status
 * views green when the status reads "True" in any letter case, and with the error color otherwise.
 * The list passed in is kept by reference, not copied, so its current size sets the row count.
 */
package com.mobile.fosretailer.adapter.retailertofosoutstanding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ItemAdmintoretailerorderlistBinding;
import com.mobile.fosretailer.response.retailertofosoutstanding.RetailerToFosOrderListResponse;

import java.util.ArrayList;

public class AdapterRetailerToFosOrderList extends RecyclerView.Adapter<AdapterRetailerToFosOrderList.MyViewHolder> {
    public ArrayList<RetailerToFosOrderListResponse.DataItem> arrayList;
    /**
     * Holds only the binding most recently inflated in onCreateViewHolder, and each new row
     * overwrites it; each row reads from its own holder's binding instead.
     */
    public ItemAdmintoretailerorderlistBinding binding;
    public Context context;

    public AdapterRetailerToFosOrderList(Context context, ArrayList<RetailerToFosOrderListResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemAdmintoretailerorderlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvOrdername.setText(arrayList.get(position).getOrderName());
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvAmount.setText(arrayList.get(position).getTransfer());
        holder.binding.tvPaymenttype.setText(arrayList.get(position).getPaymentType());
        holder.binding.tvStatus.setText(arrayList.get(position).getStatus());
        holder.binding.tvdate.setText(arrayList.get(position).getDate());

        // Both branches set all three colors, so a recycled row never keeps the color left by the
        // item it showed before; for example, a "false" row reused for a "TRUE" row turns from the
        // error color to green.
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

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemAdmintoretailerorderlistBinding binding;

        public MyViewHolder(ItemAdmintoretailerorderlistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The position itself is returned as the item id.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
