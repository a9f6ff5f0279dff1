/*
 * Shows a list of outstanding-statement entries, one row per DataItem in arrayList.
 * onCreateViewHolder inflates an ItemStatementBinding row and wraps it in MyViewHolder.
 * onBindViewHolder fills that row from the item at its position and colors it by whether the entry
 * is a credit or a debit. The list is held by reference, so the row count follows
 * arrayList.size().
 */
package com.mobile.fosretailer.adapter.outstanding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ItemStatementBinding;
import com.mobile.fosretailer.response.oustanding.StatementOutstandingResponse;

import java.util.ArrayList;

public class AdapterStatementOutstanding extends RecyclerView.Adapter<AdapterStatementOutstanding.MyViewHolder> {

    public ArrayList<StatementOutstandingResponse.DataItem> arrayList;
    public Context context;
    /**
     * Overwritten on every onCreateViewHolder, so it points only at the most recently inflated
     * row; binding reads each holder's own binding instead.
     */
    public ItemStatementBinding binding;

    public AdapterStatementOutstanding(Context context, ArrayList<StatementOutstandingResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemStatementBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AdapterStatementOutstanding.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Opening and closing get the currency string and a space in front, so an opening of "500"
        // shows as that string, a space, then 500. The transfer amount is set bare, and tvCurrency
        // is a separate view that is only colored here.
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvAmount.setText(arrayList.get(position).getTransfer());
        holder.binding.tvOpening.setText(context.getString(R.string.currency) + " " + arrayList.get(position).getOpening());
        holder.binding.tvClosing.setText(context.getString(R.string.currency) + " " + arrayList.get(position).getClosing());
        holder.binding.tvCrDrType.setText(arrayList.get(position).getCrDrType());
        holder.binding.tvDate.setText(arrayList.get(position).getDate());

        // The match ignores case, so "CR" or "cr" picks the credit icon and green, while any other
        // value, such as "DR", gets the debit icon and the error color. Both branches set every
        // colored view, so a recycled row never keeps the previous item's colors.
        if (arrayList.get(position).getCrDrType().equalsIgnoreCase("CR")){
            holder.binding.ivOperator.setBackground(context.getDrawable(R.drawable.ic_credit));
            holder.binding.tvCrDrType.setTextColor(context.getColor(R.color.green));
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.green));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.green));
        }else {
            holder.binding.ivOperator.setBackground(context.getDrawable(R.drawable.ic_debit));
            holder.binding.tvCrDrType.setTextColor(context.getColor(R.color.design_default_color_error));
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.design_default_color_error));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.design_default_color_error));
        }

    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the row's views without looking them
     * up.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemStatementBinding binding;

        public MyViewHolder(ItemStatementBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
