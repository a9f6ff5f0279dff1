/*
 * Binds the profile layout: four text fields plus a toolbar that gets its own nested binding.
 * inflate builds R.layout.activity_myprofile and hands the root to bind, which finds each required
 * child by ID in order and throws NullPointerException naming the first one absent. A returned
 * instance keeps final, non-null references, and views inside the toolbar are reached through the
 * toolbar field.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

public final class ActivityMyprofileBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etComapanyname;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etUsername;

  /**
   * Wraps the toolbar subtree; the views inside it are resolved by Toolbar2Binding, not by this
   * class.
   */
  @NonNull
  public final Toolbar2Binding toolbar;

  public ActivityMyprofileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etComapanyname, @NonNull EditText etEmail,
      @NonNull EditText etMobileNumber, @NonNull EditText etUsername,
      @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.etComapanyname = etComapanyname;
    this.etEmail = etEmail;
    this.etMobileNumber = etMobileNumber;
    this.etUsername = etUsername;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; if inflate attached the view, it would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_myprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyprofileBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null leaves this block with id naming that view. The toolbar is checked
    // last, so a missing toolbar is reported only when all four text fields exist.
    missingId: {
      id = R.id.etComapanyname;
      EditText etComapanyname = ViewBindings.findChildViewById(rootView, id);
      if (etComapanyname == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because the next step wraps it with Toolbar2Binding.bind, which
      // handles the toolbar's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      return new ActivityMyprofileBinding((LinearLayoutCompat) rootView, etComapanyname, etEmail,
          etMobileNumber, etUsername, binding_toolbar);
    }
    // Resolves the ID captured before the failing lookup, e.g. one ending in id/etEmail when
    // etEmail is absent, into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
