/*
 * Binds the change-password layout: two EditText fields, a button and the included toolbar, all of
 * them required. inflate creates the root unattached, adds it to a parent only when asked, then
 * calls bind. bind finds each child by ID in field order and throws with the name of the first one
 * missing. The root must be a LinearLayoutCompat, or bind fails with a cast error.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

/**
 * Binding for activity_changepassword. The included toolbar is exposed as its own Toolbar2Binding,
 * not as a bare view.
 */
public final class ActivityChangepasswordBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnChangepassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Toolbar2Binding toolbar;

  /**
   * Assigns the arguments without checks; only bind makes sure none of them is missing.
   */
  public ActivityChangepasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnChangepassword, @NonNull EditText etNewPassword,
      @NonNull EditText etPassword, @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.btnChangepassword = btnChangepassword;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects, while a non-null
    // parent still gives that root its layout params.
    View root = inflater.inflate(R.layout.activity_changepassword, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id keeps that view's ID for the error
    // message below.
    missingId: {
      // If both password fields were missing, the message would name etNewPassword, because it is
      // looked up before etPassword.
      id = R.id.btnChangepassword;
      // A view with this ID but a type other than AppCompatButton throws ClassCastException on
      // this assignment.
      AppCompatButton btnChangepassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangepassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View first, then handed to Toolbar2Binding.bind for the views inside the
      // include.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ActivityChangepasswordBinding((LinearLayoutCompat) rootView, btnChangepassword,
          etNewPassword, etPassword, binding_toolbar);
    }
    // id still holds the ID of the lookup that failed, and getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding stops here on a missing view, so a binding with a null field is never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
