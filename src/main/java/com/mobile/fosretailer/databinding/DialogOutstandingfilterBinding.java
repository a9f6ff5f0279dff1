/*
 * Gives typed access to the views of the dialog_outstandingfilter layout, whose root is a
 * CoordinatorLayout and which holds a RadioGroup besides two buttons, two date fields and a sheet
 * container. Inflation through either inflate overload always ends in bind. bind resolves the
 * seven children one by one beneath the root and returns an instance only when every one exists.
 * Otherwise it throws a NullPointerException naming the first missing id, so callers get either a
 * fully populated binding or none.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

@SuppressWarnings("UnusedDeclaration")
public final class DialogOutstandingfilterBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final EditText tvEndDate;

  @NonNull
  public final EditText tvFromDate;

  /**
   * Fields are set straight from the arguments; all eight are final, so a binding keeps pointing
   * at the same views for its whole lifetime.
   */
  public DialogOutstandingfilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnReset,
      @NonNull LinearLayout layout, @NonNull RadioGroup radioGroup,
      @NonNull FrameLayout standardBottomSheet, @NonNull EditText tvEndDate,
      @NonNull EditText tvFromDate) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.layout = layout;
    this.radioGroup = radioGroup;
    this.standardBottomSheet = standardBottomSheet;
    this.tvEndDate = tvEndDate;
    this.tvFromDate = tvFromDate;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutstandingfilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutstandingfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root; attaching inside inflate
    // would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_outstandingfilter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutstandingfilterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both radioGroup and tvFromDate
      // are missing, the block stops at radioGroup and never reaches tvFromDate.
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      // Every lookup succeeded; the root must be a CoordinatorLayout or this cast fails with
      // ClassCastException.
      return new DialogOutstandingfilterBinding((CoordinatorLayout) rootView, btnApply, btnReset,
          layout, radioGroup, standardBottomSheet, tvEndDate, tvFromDate);
    }
    // Only reached through a break, so id belongs to the missing view and is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
