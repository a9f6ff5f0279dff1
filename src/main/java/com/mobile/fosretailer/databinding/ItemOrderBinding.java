/*
 * Holds direct references to the item_order layout root and five required text views. inflate
 * builds the view tree and passes its root to bind. bind looks the views up in a fixed order and
 * either returns a complete, immutable binding or throws naming the first view it could not find.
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

public final class ItemOrderBinding {
  /**
   * bind casts the given view to LinearLayoutCompat, so the layout root must be of that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemname;

  @NonNull
  public final TextView tvPaymenttype;

  @NonNull
  public final TextView tvRemark;

  /**
   * Copies the five text views and root into final fields without checking them; bind is what
   * ensures none is null.
   */
  public ItemOrderBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvBankName,
      @NonNull TextView tvItemAmount, @NonNull TextView tvItemname,
      @NonNull TextView tvPaymenttype, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvBankName = tvBankName;
    this.tvItemAmount = tvItemAmount;
    this.tvItemname = tvItemname;
    this.tvPaymenttype = tvPaymenttype;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the layout root stored at construction.
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root and only uses parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id holds the id of the lookup in progress, so a break leaves it naming the failed view; if
    // tvBankName and tvItemAmount are found but tvItemname is not, the message names tvItemname
    // and the last two lookups are skipped.
    missingId: {
      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvItemAmount;
      TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tvItemname;
      TextView tvItemname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemname == null) {
        break missingId;
      }

      id = R.id.tvPaymenttype;
      TextView tvPaymenttype = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymenttype == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only once all five lookups found their views.
      return new ItemOrderBinding((LinearLayoutCompat) rootView, tvBankName, tvItemAmount,
          tvItemname, tvPaymenttype, tvRemark);
    }
    // The failing integer id is converted to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
