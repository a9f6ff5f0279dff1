/*
 * Binds each statement entry of an item quantity to a row: item name, transfer amount, type, date,
 * and opening and closing values prefixed with the currency string. The type field picks the icon
 * and colour, so credit entries show in green and all other entries in the error colour.
 */
package com.mobile.fosretailer.adapter.itemquantity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.R;
import com.mobile.fosretailer.databinding.ItemItemquantitystatementBinding;
import com.mobile.fosretailer.response.oustanding.StatementOutstandingResponse;

import java.util.ArrayList;

public class AdapterItemQuantityStatementOutstanding extends RecyclerView.Adapter<AdapterItemQuantityStatementOutstanding.MyViewHolder> {
    public Context context;
    public ArrayList<StatementOutstandingResponse.DataItem> arrayList;
    /**
     * Holds only the last inflated binding; rows use the binding stored in their own holder.
     */
    public ItemItemquantitystatementBinding binding;

    public AdapterItemQuantityStatementOutstanding(Context context, ArrayList<StatementOutstandingResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = ItemItemquantitystatementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        holder.binding.tvAmount.setText(arrayList.get(position).getTransfer());
        // The currency string and a space go before the opening and closing values, while the
        // transfer amount in tvAmount gets no prefix because tvCurrency is a separate view.
        holder.binding.tvOpening.setText(context.getString(R.string.currency) + " " + arrayList.get(position).getOpening());
        holder.binding.tvClosing.setText(context.getString(R.string.currency) + " " + arrayList.get(position).getClosing());
        holder.binding.tvCrDrType.setText(arrayList.get(position).getCrDrType());
        holder.binding.tvDate.setText(arrayList.get(position).getDate());
        // Only "CR", in any letter case, counts as credit; any other type, such as "DR", takes the
        // debit branch. Both branches set the icon and all three colours, so a recycled row never
        // keeps the previous entry's styling.
        if (arrayList.get(position).getCrDrType().equalsIgnoreCase("CR")) {
            holder.binding.ivOperator.setBackground(context.getDrawable(R.drawable.ic_credit));
            holder.binding.tvCrDrType.setTextColor(context.getColor(R.color.green));
            holder.binding.tvAmount.setTextColor(context.getColor(R.color.green));
            holder.binding.tvCurrency.setTextColor(context.getColor(R.color.green));
        } else {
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

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemItemquantitystatementBinding binding;

        public MyViewHolder(ItemItemquantitystatementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
