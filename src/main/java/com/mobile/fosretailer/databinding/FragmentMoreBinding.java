/*
 * Binds the fragment_more layout, whose RelativeLayout root holds three RelativeLayout rows and a
 * version TextView, all kept as final fields. Inflation goes through inflate and then bind, which
 * checks the four children in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentMoreBinding {
  /**
   * Same object that bind received, cast to RelativeLayout; the child rows are separate
   * RelativeLayout instances found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rltvChangePassword;

  @NonNull
  public final RelativeLayout rltvLogout;

  @NonNull
  public final RelativeLayout rltvMyprofile;

  @NonNull
  public final TextView tvVersion;

  /**
   * Three parameters share the RelativeLayout type, so their order here must match the call in
   * bind or rows would be swapped without any error.
   */
  public FragmentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rltvChangePassword, @NonNull RelativeLayout rltvLogout,
      @NonNull RelativeLayout rltvMyprofile, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rltvChangePassword = rltvChangePassword;
    this.rltvLogout = rltvLogout;
    this.rltvMyprofile = rltvMyprofile;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned View is the layout root; attaching happens
    // below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order; with rltvLogout and tvVersion both absent, the exception names
      // rltvLogout.
      id = R.id.rltvChangePassword;
      RelativeLayout rltvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rltvChangePassword == null) {
        break missingId;
      }

      id = R.id.rltvLogout;
      RelativeLayout rltvLogout = ViewBindings.findChildViewById(rootView, id);
      if (rltvLogout == null) {
        break missingId;
      }

      id = R.id.rltvMyprofile;
      RelativeLayout rltvMyprofile = ViewBindings.findChildViewById(rootView, id);
      if (rltvMyprofile == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All four children were found; a root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      return new FragmentMoreBinding((RelativeLayout) rootView, rltvChangePassword, rltvLogout,
          rltvMyprofile, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
