/*
 * Holds direct references to the views of the item_itemquantitystatement layout: a container, a
 * card, a ShapeableImageView and seven text views. inflate builds the tree and passes its root to
 * bind. bind checks all ten children in a fixed order and passes them with the root to the
 * constructor. If any child is absent it throws at once, naming that child, so no binding with a
 * null field is ever returned. With ten required children, this binding has the most checks of the
 * bindings here.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.mobile.fosretailer.R;

/**
 * All eleven view fields are final and assigned once, so an instance never changes the views it
 * exposes.
 */
public final class ItemItemquantitystatementBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final MaterialCardView cvPerson;

  @NonNull
  public final ShapeableImageView ivOperator;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClosing;

  @NonNull
  public final TextView tvCrDrType;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemname;

  @NonNull
  public final TextView tvOpening;

  /**
   * Stores each reference as given; the constructor checks nothing, so null-safety relies on using
   * bind.
   */
  public ItemItemquantitystatementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout amountLayout, @NonNull MaterialCardView cvPerson,
      @NonNull ShapeableImageView ivOperator, @NonNull TextView tvAmount,
      @NonNull TextView tvClosing, @NonNull TextView tvCrDrType, @NonNull TextView tvCurrency,
      @NonNull TextView tvDate, @NonNull TextView tvItemname, @NonNull TextView tvOpening) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.cvPerson = cvPerson;
    this.ivOperator = ivOperator;
    this.tvAmount = tvAmount;
    this.tvClosing = tvClosing;
    this.tvCrDrType = tvCrDrType;
    this.tvCurrency = tvCurrency;
    this.tvDate = tvDate;
    this.tvItemname = tvItemname;
    this.tvOpening = tvOpening;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the inflated layout root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ItemItemquantitystatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root while still taking layout
    // parameters from parent; attaching is done separately.
    View root = inflater.inflate(R.layout.item_itemquantitystatement, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ItemItemquantitystatementBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Before each lookup id is set to that view's id, so a break leaves it naming the first
    // failure; for example, if amount_layout, cvPerson and ivOperator are found but tvAmount is
    // not, the message names tvAmount and the six remaining lookups never run.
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

      id = R.id.ivOperator;
      // A view found under this id must be a ShapeableImageView; the generic lookup is typed by
      // this assignment, so a view of another type would fail with ClassCastException here.
      ShapeableImageView ivOperator = ViewBindings.findChildViewById(rootView, id);
      if (ivOperator == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvClosing;
      TextView tvClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvClosing == null) {
        break missingId;
      }

      id = R.id.tvCrDrType;
      TextView tvCrDrType = ViewBindings.findChildViewById(rootView, id);
      if (tvCrDrType == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvItemname;
      TextView tvItemname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemname == null) {
        break missingId;
      }

      id = R.id.tvOpening;
      TextView tvOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvOpening == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new ItemItemquantitystatementBinding((LinearLayoutCompat) rootView, amountLayout,
          cvPerson, ivOperator, tvAmount, tvClosing, tvCrDrType, tvCurrency, tvDate, tvItemname,
          tvOpening);
    }
    // getResourceName maps the integer id back to its package:type/entry name so the exception
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
