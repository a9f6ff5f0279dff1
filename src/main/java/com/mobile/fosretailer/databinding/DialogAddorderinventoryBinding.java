/*
 * Binds an order-entry dialog layout with a CoordinatorLayout root. It holds two buttons, four
 * text fields, a LinearLayout, one spinner and a FrameLayout with the XML ID
 * standard_bottom_sheet. The inflate overloads create R.layout.dialog_addorderinventory and give
 * its root to bind. bind looks up the nine required views in a fixed order and throws
 * NullPointerException naming the first one missing. Every field of a returned binding is final
 * and non-null, so callers can use the views straight away.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

public final class DialogAddorderinventoryBinding {
  /**
   * Outermost view; bind casts the view it receives to CoordinatorLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnAddItem;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etUnitPrice;

  /**
   * Uses the XML ID layout; the generic name says nothing about its contents, so check the layout
   * file before reusing it.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Spinner spinnerItemname;

  /**
   * Resolved from standard_bottom_sheet, so the XML ID and the field name are spelled differently.
   */
  @NonNull
  public final FrameLayout standardBottomSheet;

  public DialogAddorderinventoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnCancel,
      @NonNull EditText etAmount, @NonNull EditText etQuantity, @NonNull EditText etRemark,
      @NonNull EditText etUnitPrice, @NonNull LinearLayout layout,
      @NonNull Spinner spinnerItemname, @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnCancel = btnCancel;
    this.etAmount = etAmount;
    this.etQuantity = etQuantity;
    this.etRemark = etRemark;
    this.etUnitPrice = etUnitPrice;
    this.layout = layout;
    this.spinnerItemname = spinnerItemname;
    this.standardBottomSheet = standardBottomSheet;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddorderinventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddorderinventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root instead of parent, which keeps
    // bind's cast valid; a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_addorderinventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddorderinventoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block can name the view that
    // failed.
    int id;
    // Checks run in field order and stop at the first null; if etQuantity and etUnitPrice are both
    // absent, only etQuantity appears in the error.
    missingId: {
      id = R.id.btnAddItem;
      AppCompatButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etQuantity;
      EditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etUnitPrice;
      EditText etUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (etUnitPrice == null) {
        break missingId;
      }

      id = R.id.layout;
      // Each lookup throws ClassCastException if the view with this ID has a different type in the
      // XML.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.spinnerItemname;
      Spinner spinnerItemname = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemname == null) {
        break missingId;
      }

      // Last check; a missing bottom-sheet FrameLayout is reported only when the other eight views
      // were all found.
      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; the cast of rootView can still throw if the
      // layout root changed type.
      return new DialogAddorderinventoryBinding((CoordinatorLayout) rootView, btnAddItem, btnCancel,
          etAmount, etQuantity, etRemark, etUnitPrice, layout, spinnerItemname, standardBottomSheet);
    }
    // Converts the failing ID to its resource name, e.g. one ending in id/etAmount when that field
    // is absent, before building the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
