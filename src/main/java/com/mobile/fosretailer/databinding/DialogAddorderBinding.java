/*
 * Binds a dialog layout rooted in a CoordinatorLayout. It holds two buttons, two text fields, a
 * LinearLayout, three spinners and a FrameLayout with the XML ID standard_bottom_sheet. The
 * inflate overloads build R.layout.dialog_addorder and pass the root to bind. bind finds the nine
 * required views one by one in field order and throws NullPointerException on the first one
 * missing. A returned binding therefore has all ten fields set and non-null, and callers read or
 * wire the views through them.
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

public final class DialogAddorderBinding {
  /**
   * Outermost view; bind casts its argument to CoordinatorLayout, so a root of another type gives
   * ClassCastException.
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
  public final EditText etRemark;

  /**
   * Found under the XML ID layout, so a search for this name in the layout file turns up the ID
   * attribute rather than a class.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Spinner spinnerBankName;

  @NonNull
  public final Spinner spinnerItemname;

  @NonNull
  public final Spinner spinnerPaymenttype;

  /**
   * Looked up under standard_bottom_sheet; the underscore ID and the camel-case field name differ,
   * which matters when renaming either.
   */
  @NonNull
  public final FrameLayout standardBottomSheet;

  public DialogAddorderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnCancel,
      @NonNull EditText etAmount, @NonNull EditText etRemark, @NonNull LinearLayout layout,
      @NonNull Spinner spinnerBankName, @NonNull Spinner spinnerItemname,
      @NonNull Spinner spinnerPaymenttype, @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnCancel = btnCancel;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.layout = layout;
    this.spinnerBankName = spinnerBankName;
    this.spinnerItemname = spinnerItemname;
    this.spinnerPaymenttype = spinnerPaymenttype;
    this.standardBottomSheet = standardBottomSheet;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddorderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes yield no LayoutParams, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the CoordinatorLayout itself, which bind
    // needs for its cast; with attachToParent true, parent is then added to by hand and must not
    // be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_addorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddorderBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names exactly the view that was
    // missing.
    int id;
    // Nine sequential checks; the first null exits the block. For example, if both etRemark and
    // spinnerItemname are absent, only etRemark is ever reported.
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

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout;
      // Each lookup throws ClassCastException if the view with this ID has a different type in the
      // XML.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.spinnerBankName;
      Spinner spinnerBankName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBankName == null) {
        break missingId;
      }

      id = R.id.spinnerItemname;
      Spinner spinnerItemname = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemname == null) {
        break missingId;
      }

      id = R.id.spinnerPaymenttype;
      Spinner spinnerPaymenttype = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymenttype == null) {
        break missingId;
      }

      // The ID string uses underscores while the field uses camel case; both refer to the same
      // FrameLayout.
      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast on rootView is the last thing
      // that can fail here.
      return new DialogAddorderBinding((CoordinatorLayout) rootView, btnAddItem, btnCancel,
          etAmount, etRemark, layout, spinnerBankName, spinnerItemname, spinnerPaymenttype,
          standardBottomSheet);
    }
    // getResourceName gives the full name of the ID held in id, e.g. one ending in
    // id/spinnerBankName, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
