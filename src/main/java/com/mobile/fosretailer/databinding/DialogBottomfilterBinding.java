/*
 * Holds direct references to the views of the dialog_bottomfilter layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind checks each required child
 * in a fixed order. It either returns a complete instance or throws naming the first absent view,
 * so an instance never holds a null view. The references are final and stay tied to that one
 * inflated root.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

@SuppressWarnings("UnusedDeclaration")
public final class DialogBottomfilterBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final EditText tvEndDate;

  @NonNull
  public final EditText tvFromDate;

  /**
   * Assigns the views as passed with no checks; bind is the path that ensures none is null and
   * that they all come from one root.
   */
  public DialogBottomfilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnReset,
      @NonNull LinearLayout layout, @NonNull FrameLayout standardBottomSheet,
      @NonNull EditText tvEndDate, @NonNull EditText tvFromDate) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.layout = layout;
    this.standardBottomSheet = standardBottomSheet;
    this.tvEndDate = tvEndDate;
    this.tvFromDate = tvFromDate;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomfilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself rather than parent, which
    // is the tree bind must search; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bottomfilter, parent, false);
    if (attachToParent) {
      // Attachment happens by hand after inflation; asking to attach with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomfilterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this sequence, so with both btnReset and tvEndDate absent the error
      // names btnReset and tvEndDate is never tried.
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      EditText tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      EditText tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new DialogBottomfilterBinding((CoordinatorLayout) rootView, btnApply, btnReset, layout,
          standardBottomSheet, tvEndDate, tvFromDate);
    }
    // For example, when only tvEndDate is absent, id is R.id.tvEndDate here, and getResourceName
    // turns that integer into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
