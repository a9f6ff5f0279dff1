/*
 * Holds typed references to the views of the activity_addorderretailertofosoutstanding layout. It
 * has both a department spinner and a spinnerFos, plus a payment-type text view. inflate builds
 * the tree and hands it to bind, and bind can also be called directly on an existing tree. bind
 * resolves fifteen views in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. Every field of a returned binding is therefore set. The toolbar include is
 * wrapped as a Toolbar2Binding, and getRoot returns the RelativeLayout root.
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
 * Fields are final and set once in the constructor, so the binding never changes which views it
 * refers to.
 */
public final class ActivityAddorderretailertofosoutstandingBinding {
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
   * Comes from id spinnerFos, while the department spinner comes from spinner_department; both
   * must exist for bind to succeed.
   */
  @NonNull
  public final Spinner spinnerFos;

  /**
   * A Toolbar2Binding rather than a View, giving typed access to the toolbar's inner views.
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
   * Checked after tvItemname and before tvRemark, so its absence is only reported when every
   * earlier view was found.
   */
  @NonNull
  public final TextView tvPaymenttype;

  @NonNull
  public final TextView tvRemark;

  /**
   * Stores the given views without checks; bind is what ensures that each one is present.
   */
  public ActivityAddorderretailertofosoutstandingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnPlaceOrder,
      @NonNull EditText etOrdername, @NonNull EditText etRemark,
      @NonNull LinearLayoutCompat lineBottom, @NonNull RecyclerView rv,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerFos, @NonNull Toolbar2Binding toolbar,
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
    this.spinnerFos = spinnerFos;
    this.toolbar = toolbar;
    this.tvBankName = tvBankName;
    this.tvItemAmount = tvItemAmount;
    this.tvItemname = tvItemname;
    this.tvPaymenttype = tvPaymenttype;
    this.tvRemark = tvRemark;
  }

  /**
   * Returns the RelativeLayout that bind was given as the root of the layout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root's layout params are not taken from a container.
   */
  @NonNull
  public static ActivityAddorderretailertofosoutstandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddorderretailertofosoutstandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns this layout's own root, which bind
    // needs. The parent only supplies layout params, and any attach happens just below.
    View root = inflater.inflate(R.layout.activity_addorderretailertofosoutstanding, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddorderretailertofosoutstandingBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, once a lookup breaks out, it still holds the failing id
    // for the error message.
    int id;
    // Each missing view breaks out of this block at once, so later views are not looked up. The
    // only way to finish the block without breaking is the return at its end.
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

      id = R.id.spinnerFos;
      Spinner spinnerFos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View since the toolbar is an included layout bound separately.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's children before tvBankName, tvItemAmount, tvItemname, tvPaymenttype
      // and tvRemark are checked.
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

      // The root must be a RelativeLayout; with any other root type this cast throws
      // ClassCastException even though every lookup succeeded.
      return new ActivityAddorderretailertofosoutstandingBinding((RelativeLayout) rootView,
          btnAddItem, btnPlaceOrder, etOrdername, etRemark, lineBottom, rv, spinnerDepartment,
          spinnerFos, binding_toolbar, tvBankName, tvItemAmount, tvItemname, tvPaymenttype,
          tvRemark);
    }
    // Runs only after a break. getResourceName gives the failed id's package:type/entry name, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
