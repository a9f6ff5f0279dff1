/*
 * Binds the splash layout, whose only required child is tvVersion. inflate creates the root
 * unattached and adds it to a parent only when asked. bind then finds tvVersion and throws with
 * its resource name if it is absent. Otherwise it returns the binding with the root cast to
 * RelativeLayout.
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

/**
 * Binds activity_splash: only tvVersion under a RelativeLayout root, and it is required.
 */
public final class ActivitySplashBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores both references as passed; bind is where they are looked up and checked.
   */
  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always this layout's own root, as bind needs.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      // addView runs after inflation, so the root already carries the layout params built from
      // this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvVersion;
      // Searches rootView's descendants, not rootView itself, so a root that carries this ID does
      // not count as found.
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example
    // com.mobile.fosretailer:id/tvVersion.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
