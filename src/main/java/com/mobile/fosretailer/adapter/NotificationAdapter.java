/*
 * Fills a RecyclerView with notifications. onCreateViewHolder inflates one row layout per holder,
 * and MyViewHolder keeps that row's binding. onBindViewHolder then copies the title, message and
 * timestamp of the NotificationResponse at that position into the row, and shows or hides the
 * image view depending on getImg().
 */
package com.mobile.fosretailer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.fosretailer.databinding.ItemNotificationBinding;
import com.mobile.fosretailer.response.NotificationResponse;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    public String TAG = "NotificationAdapter";
    public List<NotificationResponse> notificationList;
    public Context mContext;
    public ItemNotificationBinding binding;

    public NotificationAdapter(Activity context, List<NotificationResponse> notificationList) {
        this.mContext = context;
        this.notificationList = notificationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NotificationResponse model = notificationList.get(position);

        holder.binding.tvTitle.setText(model.getTitle());
        holder.binding.tvMessage.setText(model.getMessage());
        holder.binding.tvDate.setText(model.getTimestamp());
        // The match ignores case, so "n/a" also hides the view. Any other value only makes the
        // view visible; no image is loaded here.
        if (model.getImg().equalsIgnoreCase("N/A")) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return notificationList != null ? notificationList.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ItemNotificationBinding binding;

        public MyViewHolder(ItemNotificationBinding binding) {
            // The row's root view is handed to the base holder so the RecyclerView can lay it out.
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
