/*
 * Lists outstanding entries, each row showing an item name and an amount. Tapping View starts the
 * statement screen with that row's entry passed as an extra under "DataItem". The caller's list is
 * kept as given and its size is read on every call. The Edit button is hidden on every bind, so no
 * row ever shows it.
 */
package com.mobile.fosretailer.adapter.outstanding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.activity.reports.outstanding.StatementActivity;
import com.mobile.fosretailer.databinding.ItemOutstandingBinding;
import com.mobile.fosretailer.response.oustanding.OutstandingResponse;

import java.util.ArrayList;

/**
 * Lists the outstanding per item; each row opens that item's statement. The row's Edit button is
 * hidden, as outstanding is not edited here.
 */
public class AdapterOutstanding extends RecyclerView.Adapter<AdapterOutstanding.MyViewHolder> {
    public Context context;
    /**
     * Read by position at bind time, and read again when View is tapped.
     */
    public ArrayList<OutstandingResponse.DataItem> arrayList;
    public ItemOutstandingBinding binding;

    public AdapterOutstanding(Context context, ArrayList<OutstandingResponse.DataItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached; the RecyclerView attaches the row.
        binding = ItemOutstandingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.binding.tvItemname.setText(arrayList.get(position).getItemName());
        // OutStanding is mapped as Object, so a number shows as Gson parsed it, e.g. "5.0".
        holder.binding.tvOutstanding.setText(String.valueOf(arrayList.get(position).getOutStanding()));
        // GONE also removes the button's space from the row layout.
        holder.binding.btnEdit.setVisibility(View.GONE);
        // A new listener replaces the old one on each bind, so a reused row opens the entry it
        // shows now.
        holder.binding.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StatementActivity reads the row back with getSerializableExtra("DataItem").
                context.startActivity(new Intent(context, StatementActivity.class).
                        putExtra("DataItem", arrayList.get(position)));
            }
        });
    }

    @Override
    public long getItemId(int id) {
        // The position is returned as the ID.
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemOutstandingBinding binding;

        public MyViewHolder(ItemOutstandingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
