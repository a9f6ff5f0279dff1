/*
 * Binds a toolbar layout whose root is a MaterialToolbar containing a notification icon and a
 * username text. bind takes an inflated view, resolves both children by ID, reuses the root as the
 * toolbar, and throws naming the first missing ID.
 */
package com.mobile.fosretailer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mobile.fosretailer.R;

public final class ToolbarBinding {
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final ShapeableImageView ivNotification;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvUsername;

  public ToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull ShapeableImageView ivNotification, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvUsername) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.toolbar = toolbar;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ivNotification;
      ShapeableImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      // The toolbar is the root cast, so toolbar and rootView are one object; a
      // non-MaterialToolbar root throws ClassCastException rather than the missing-view message.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      id = R.id.tvUsername;
      MaterialTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ToolbarBinding((MaterialToolbar) rootView, ivNotification, toolbar, tvUsername);
    }
    // For a missing tvUsername the message ends in com.mobile.fosretailer:id/tvUsername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
