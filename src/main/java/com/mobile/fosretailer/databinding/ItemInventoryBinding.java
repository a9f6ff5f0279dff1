/*
 * Holds direct references to the item_inventory layout root and four required text views. inflate
 * builds the tree and hands its root to bind. bind looks the views up in a fixed order and either
 * returns a complete, immutable binding or throws naming the first view it could not find. Unlike
 * most sibling bindings, no card or container child is required here.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

public final class ItemInventoryBinding {
  /**
   * Filled from the view passed to bind after a cast, so the layout root must be a
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvItemname;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTotal;

  /**
   * Assigns the four text views and root as given, with no null check of its own.
   */
  public ItemInventoryBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvItemname,
      @NonNull TextView tvQty, @NonNull TextView tvRemark, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvItemname = tvItemname;
    this.tvQty = tvQty;
    this.tvRemark = tvRemark;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.item_inventory, parent, false);
    // A non-null parent is needed when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the failed view; if tvQty is
    // missing, tvItemname has been found and tvRemark and tvTotal are never searched.
    missingId: {
      id = R.id.tvItemname;
      TextView tvItemname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemname == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ItemInventoryBinding((LinearLayoutCompat) rootView, tvItemname, tvQty, tvRemark,
          tvTotal);
    }
    // Converts the failing integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
