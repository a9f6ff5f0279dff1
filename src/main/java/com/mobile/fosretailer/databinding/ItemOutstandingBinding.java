/*
 * Holds typed references to the views of the item_outstanding layout: a LinearLayoutCompat root
 * with two buttons, a card and two text views. inflate builds the view tree and passes it to bind.
 * bind looks up every child by ID and either returns a binding with all fields set or throws, so a
 * returned binding never holds a null view.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.fosretailer.R;

public final class ItemOutstandingBinding {
  /**
   * The inflated root, also returned by getRoot; bind casts the given view to LinearLayoutCompat,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnView;

  @NonNull
  public final MaterialCardView cvPerson;

  @NonNull
  public final TextView tvItemname;

  @NonNull
  public final TextView tvOutstanding;

  public ItemOutstandingBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnEdit,
      @NonNull AppCompatButton btnView, @NonNull MaterialCardView cvPerson,
      @NonNull TextView tvItemname, @NonNull TextView tvOutstanding) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnView = btnView;
    this.cvPerson = cvPerson;
    this.tvItemname = tvItemname;
    this.tvOutstanding = tvOutstanding;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets it supply layout params. Adding the view
    // by hand below means bind receives root rather than parent. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_outstanding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutstandingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnEdit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnView;
      AppCompatButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.cvPerson;
      MaterialCardView cvPerson = ViewBindings.findChildViewById(rootView, id);
      if (cvPerson == null) {
        break missingId;
      }

      id = R.id.tvItemname;
      TextView tvItemname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemname == null) {
        break missingId;
      }

      id = R.id.tvOutstanding;
      TextView tvOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstanding == null) {
        break missingId;
      }

      return new ItemOutstandingBinding((LinearLayoutCompat) rootView, btnEdit, btnView, cvPerson,
          tvItemname, tvOutstanding);
    }
    // id still holds the last ID tried, and getResourceName turns it into its full name; a missing
    // tvItemname gives a message ending in com.mobile.fosretailer:id/tvItemname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
