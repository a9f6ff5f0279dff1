/*
 * Holds typed references to the views of the activity_addorderadmintoretaileroutstanding layout,
 * including a payment-type text view alongside the order, remark, item and department views.
 * inflate builds the view tree and passes it to bind, and bind can also be called on a tree that
 * already exists. bind resolves each required id in a fixed order and stops at the first missing
 * one with a NullPointerException that names it. A binding it returns therefore has every field
 * non-null. The toolbar include is exposed as a Toolbar2Binding, and getRoot gives back the
 * RelativeLayout root.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

/**
 * Immutable holder: each view reference is final and assigned once, so the binding always points
 * at the tree passed to bind.
 */
public final class ActivityAddorderadmintoretaileroutstandingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAddItem;

  @NonNull
  public final AppCompatButton btnPlaceOrder;

  @NonNull
  public final EditText etOrdername;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Spinner spinnerDepartment;

  /**
   * Typed binding for the included toolbar layout, so the toolbar's inner views are reached
   * through it rather than by a separate lookup.
   */
  @NonNull
  public final Toolbar2Binding toolbar;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemname;

  /**
   * Looked up after tvItemname and before tvRemark, so its absence is reported only if all earlier
   * views were found.
   */
  @NonNull
  public final TextView tvPaymenttype;

  @NonNull
  public final TextView tvRemark;

  /**
   * Assigns the references without validation; only bind checks that each one exists.
   */
  public ActivityAddorderadmintoretaileroutstandingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnPlaceOrder,
      @NonNull EditText etOrdername, @NonNull EditText etRemark,
      @NonNull LinearLayoutCompat lineBottom, @NonNull RecyclerView rv,
      @NonNull Spinner spinnerDepartment, @NonNull Toolbar2Binding toolbar,
      @NonNull TextView tvBankName, @NonNull TextView tvItemAmount, @NonNull TextView tvItemname,
      @NonNull TextView tvPaymenttype, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnPlaceOrder = btnPlaceOrder;
    this.etOrdername = etOrdername;
    this.etRemark = etRemark;
    this.lineBottom = lineBottom;
    this.rv = rv;
    this.spinnerDepartment = spinnerDepartment;
    this.toolbar = toolbar;
    this.tvBankName = tvBankName;
    this.tvItemAmount = tvItemAmount;
    this.tvItemname = tvItemname;
    this.tvPaymenttype = tvPaymenttype;
    this.tvRemark = tvRemark;
  }

  /**
   * Returns the RelativeLayout that was the root passed to bind.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout params are not derived
   * from any container.
   */
  @NonNull
  public static ActivityAddorderadmintoretaileroutstandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddorderadmintoretaileroutstandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done explicitly below so the binding is built from the inflated root either
    // way.
    View root = inflater.inflate(R.layout.activity_addorderadmintoretaileroutstanding, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddorderadmintoretaileroutstandingBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after any break it holds the id of the view that was not
    // found.
    int id;
    // Falling out of this labeled block only happens through a break, meaning a required view is
    // missing. The one normal exit is the return at its end.
    missingId: {
      id = R.id.btnAddItem;
      AppCompatButton btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      AppCompatButton btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      id = R.id.etOrdername;
      EditText etOrdername = ViewBindings.findChildViewById(rootView, id);
      if (etOrdername == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      LinearLayoutCompat lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.spinner_department;
      Spinner spinnerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepartment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the toolbar is a separate included layout with its own
      // binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's children are bound here, before tvBankName and the later ids of this layout
      // are checked.
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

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

      // The root is cast to RelativeLayout, so binding a tree whose root is another type throws
      // ClassCastException once all lookups succeed.
      return new ActivityAddorderadmintoretaileroutstandingBinding((RelativeLayout) rootView,
          btnAddItem, btnPlaceOrder, etOrdername, etRemark, lineBottom, rv, spinnerDepartment,
          binding_toolbar, tvBankName, tvItemAmount, tvItemname, tvPaymenttype, tvRemark);
    }
    // getResourceName maps the failed id to its package:type/entry name so the message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
