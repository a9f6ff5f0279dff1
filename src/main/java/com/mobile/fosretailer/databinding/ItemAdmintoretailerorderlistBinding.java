/*
 * Holds direct references to the views of the item_admintoretailerorderlist layout so callers can
 * reach them without repeated lookups. inflate builds the view tree and passes its root to bind.
 * bind looks up nine required children in a fixed order, stops at the first missing one, and
 * otherwise hands them with the root to the constructor. The children differ from those of the
 * inventory order list binding only in that tvPaymenttype takes the place of tvQty.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.fosretailer.R;

/**
 * All view fields are final and assigned once, so an instance always refers to the same views.
 */
public final class ItemAdmintoretailerorderlistBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final MaterialCardView cvPerson;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvItemname;

  @NonNull
  public final TextView tvOrdername;

  @NonNull
  public final TextView tvPaymenttype;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvdate;

  /**
   * Copies each argument into its field as given; no null check happens here, so only bind
   * guarantees non-null views.
   */
  public ItemAdmintoretailerorderlistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout amountLayout, @NonNull MaterialCardView cvPerson,
      @NonNull TextView tvAmount, @NonNull TextView tvCurrency, @NonNull TextView tvItemname,
      @NonNull TextView tvOrdername, @NonNull TextView tvPaymenttype, @NonNull TextView tvStatus,
      @NonNull TextView tvdate) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.cvPerson = cvPerson;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvItemname = tvItemname;
    this.tvOrdername = tvOrdername;
    this.tvPaymenttype = tvPaymenttype;
    this.tvStatus = tvStatus;
    this.tvdate = tvdate;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the inflated layout root, not any parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ItemAdmintoretailerorderlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself while still using
    // parent for layout parameters; attachment, if requested, is done by hand next.
    View root = inflater.inflate(R.layout.item_admintoretailerorderlist, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemAdmintoretailerorderlistBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its id, so breaking out leaves id naming the failed child; if only
    // tvPaymenttype is absent, the six lookups before it succeed and the message names
    // tvPaymenttype.
    missingId: {
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.cvPerson;
      MaterialCardView cvPerson = ViewBindings.findChildViewById(rootView, id);
      if (cvPerson == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvItemname;
      TextView tvItemname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemname == null) {
        break missingId;
      }

      id = R.id.tvOrdername;
      TextView tvOrdername = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdername == null) {
        break missingId;
      }

      id = R.id.tvPaymenttype;
      TextView tvPaymenttype = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymenttype == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvdate;
      TextView tvdate = ViewBindings.findChildViewById(rootView, id);
      if (tvdate == null) {
        break missingId;
      }

      // Only reached once every one of the nine lookups found its view.
      return new ItemAdmintoretailerorderlistBinding((LinearLayoutCompat) rootView, amountLayout,
          cvPerson, tvAmount, tvCurrency, tvItemname, tvOrdername, tvPaymenttype, tvStatus, tvdate);
    }
    // The integer id is converted back to its package:type/entry name so the exception message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
