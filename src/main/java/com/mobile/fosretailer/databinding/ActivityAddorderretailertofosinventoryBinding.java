/*
 * Holds typed references to the views of the activity_addorderretailertofosinventory layout. It
 * has two spinners: spinner_department and spinnerFos. inflate creates the tree and delegates to
 * bind, and bind also works on an existing tree. bind checks each required id in turn and throws a
 * NullPointerException naming the first absent view. Any binding it returns has all fields set.
 * The toolbar is held as a nested Toolbar2Binding, and getRoot returns the RelativeLayout root.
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
 * Every field is final and assigned once, so one binding belongs to exactly one inflated or bound
 * view tree.
 */
public final class ActivityAddorderretailertofosinventoryBinding {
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
   * Bound from the id spinnerFos, whereas spinnerDepartment comes from spinner_department; a
   * rename in the layout must match these ids.
   */
  @NonNull
  public final Spinner spinnerFos;

  /**
   * Held as a Toolbar2Binding so the toolbar's child views are available through it.
   */
  @NonNull
  public final Toolbar2Binding toolbar;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemname;

  @NonNull
  public final TextView tvRemark;

  /**
   * Takes the views as they are; only bind guarantees that none of them is null.
   */
  public ActivityAddorderretailertofosinventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAddItem, @NonNull AppCompatButton btnPlaceOrder,
      @NonNull EditText etOrdername, @NonNull EditText etRemark,
      @NonNull LinearLayoutCompat lineBottom, @NonNull RecyclerView rv,
      @NonNull Spinner spinnerDepartment, @NonNull Spinner spinnerFos, @NonNull Toolbar2Binding toolbar,
      @NonNull TextView tvBankName, @NonNull TextView tvItemAmount, @NonNull TextView tvItemname,
      @NonNull TextView tvRemark) {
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
    this.tvRemark = tvRemark;
  }

  /**
   * Returns the root RelativeLayout given to bind, the view to place on screen.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the longer overload with a null parent and no attach.
   */
  @NonNull
  public static ActivityAddorderretailertofosinventoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddorderretailertofosinventoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so that bind always receives the
    // layout's own root and not the parent. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_addorderretailertofosinventory, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddorderretailertofosinventoryBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so that, after a break, it still names the view that failed to
    // resolve.
    int id;
    // Checks run in declaration order, with spinnerFos right after spinner_department. If both
    // spinners are absent, only spinner_department is reported.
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
      // The included toolbar is first resolved as a generic View, then given its own binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's children while the text views below are still unchecked.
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

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout with a different root type fails here
      // with ClassCastException, after every lookup has passed.
      return new ActivityAddorderretailertofosinventoryBinding((RelativeLayout) rootView,
          btnAddItem, btnPlaceOrder, etOrdername, etRemark, lineBottom, rv, spinnerDepartment,
          spinnerFos, binding_toolbar, tvBankName, tvItemAmount, tvItemname, tvRemark);
    }
    // Reached only after a break. getResourceName converts the failed id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
