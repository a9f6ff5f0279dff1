/*
 * Binds one row of the notification list: an ImageView and three TextViews under a
 * LinearLayoutCompat root. inflate creates the row unattached, adds it to parent only when asked,
 * and passes it to bind. bind finds the four children in field order and throws, naming the first
 * one missing. There is no one-argument inflate here, so callers always pass parent and
 * attachToParent.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.mobile.fosretailer.R;

/**
 * Holds the image and three text views of the item_notification row. Every field is non-null once
 * bind returns.
 */
public final class ItemNotificationBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the fields without lookups or checks; only bind fills them from a real view tree.
   */
  public ItemNotificationBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView img,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayoutCompat that bind cast; no view is created or copied here.
   */
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the row root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out with id still set to it. Only the first of several missing ids is
    // reported.
    missingId: {
      // img is looked up first, so a row missing both img and tvTitle reports img.
      id = R.id.img;
      // A view with this ID that is not an ImageView throws ClassCastException on this assignment
      // rather than breaking out.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemNotificationBinding((LinearLayoutCompat) rootView, img, tvDate, tvMessage,
          tvTitle);
    }
    // Turns the failed id into its resource name; an id unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
