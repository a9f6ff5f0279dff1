/*
 * Shows one row per entry of a request's result list, filling two text views from each entry. The
 * caller's list is held as given, so the row count follows its current size. No click handling is
 * set on the rows.
 */
package com.mobile.fosretailer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.databinding.ItemApprovecancelorderitemBinding;
import com.mobile.fosretailer.response.ApproveCancelOrderResponse;

import java.util.ArrayList;

/**
 * Read-only list of the per-item results of an approve, cancel or reconsider request: the item
 * name and the server's message for it.
 */
public class AdapterApproveCancelOrderItem extends RecyclerView.Adapter<AdapterApproveCancelOrderItem.MyViewHolder> {
    public Context context;
    /**
     * Entries supplied by the caller. Rows read them by position, and the list is not copied here.
     */
    public ArrayList<ApproveCancelOrderResponse.SuccessFailDTOsItem> arrayList;
    /**
     * Set on every onCreateViewHolder call, so it holds the most recently created row;
     * onBindViewHolder uses the holder's own binding instead.
     */
    public ItemApprovecancelorderitemBinding binding;

    public AdapterApproveCancelOrderItem(Context context, ArrayList<ApproveCancelOrderResponse.SuccessFailDTOsItem> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToParent false, the RecyclerView adds the row view itself while parent still
        // supplies the layout params.
        binding = ItemApprovecancelorderitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.binding.tvOrdername.setText(arrayList.get(position).getItemName());
        holder.binding.tvRemark.setText(arrayList.get(position).getMsg());
    }

    @Override
    public long getItemId(int id) {
        // Returns the position as the ID, so an ID names a place in the list rather than a
        // particular entry.
        return id;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemApprovecancelorderitemBinding binding;

        public MyViewHolder(ItemApprovecancelorderitemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
