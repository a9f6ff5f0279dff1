/*
 * Holds direct references to the views of the item_admintoretailerinventoryorderlist layout so
 * callers can reach them without repeated lookups. inflate builds the view tree and hands its root
 * to bind. bind finds nine required children under that root, checks each for null, then passes
 * them with the root to the constructor. Layout and binding must agree: a child absent from the
 * layout makes bind throw instead of returning a partly filled binding.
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
 * Every view field is final and set once by the constructor, so an instance never changes which
 * views it points at.
 */
public final class ItemAdmintoretailerinventoryorderlistBinding {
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
  public final TextView tvQty;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvdate;

  /**
   * Stores the references as given without checking them; the guarantee that none is null comes
   * from bind, not from this constructor.
   */
  public ItemAdmintoretailerinventoryorderlistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout amountLayout, @NonNull MaterialCardView cvPerson,
      @NonNull TextView tvAmount, @NonNull TextView tvCurrency, @NonNull TextView tvItemname,
      @NonNull TextView tvOrdername, @NonNull TextView tvQty, @NonNull TextView tvStatus,
      @NonNull TextView tvdate) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.cvPerson = cvPerson;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvItemname = tvItemname;
    this.tvOrdername = tvOrdername;
    this.tvQty = tvQty;
    this.tvStatus = tvStatus;
    this.tvdate = tvdate;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same object stored at construction, which is the inflated layout root and not
    // the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ItemAdmintoretailerinventoryorderlistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters from
    // parent while leaving attachment to the next step; the returned view is the layout's own
    // root.
    View root = inflater.inflate(R.layout.item_admintoretailerinventoryorderlist, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing a required id fails here
    // even after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAdmintoretailerinventoryorderlistBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the id that failed;
    // for example, if amount_layout is found but cvPerson is not, the message names cvPerson and
    // the seven later lookups never run.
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

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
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

      // Reached only when all nine lookups returned non-null views.
      return new ItemAdmintoretailerinventoryorderlistBinding((LinearLayoutCompat) rootView,
          amountLayout, cvPerson, tvAmount, tvCurrency, tvItemname, tvOrdername, tvQty, tvStatus,
          tvdate);
    }
    // getResourceName turns the integer id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
