/*
 * Binds the views of a toolbar layout whose root is a MaterialToolbar holding back, download,
 * filter and PDF icons, a line container and a username text. Only bind is offered, so the caller
 * supplies an already inflated view. bind checks the children in order, takes the toolbar from the
 * root itself, and throws naming the first missing child ID.
 */
package com.mobile.fosretailer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.mobile.fosretailer.R;

public final class Toolbar2Binding {
  /**
   * The root view; toolbar below refers to this same object, since bind fills both from one cast.
   */
  @NonNull
  public final MaterialToolbar rootView;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivDownload;

  @NonNull
  public final ShapeableImageView ivFilter;

  @NonNull
  public final ShapeableImageView ivPdf;

  @NonNull
  public final LinearLayoutCompat line;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvUsername;

  public Toolbar2Binding(@NonNull MaterialToolbar rootView, @NonNull ShapeableImageView ivBack,
      @NonNull ShapeableImageView ivDownload, @NonNull ShapeableImageView ivFilter,
      @NonNull ShapeableImageView ivPdf, @NonNull LinearLayoutCompat line,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvUsername) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.ivFilter = ivFilter;
    this.ivPdf = ivPdf;
    this.line = line;
    this.toolbar = toolbar;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static Toolbar2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_back;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ShapeableImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ShapeableImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_pdf;
      ShapeableImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayoutCompat line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The toolbar is not searched for by ID but taken from the root, so toolbar and rootView are
      // the same instance. A root of another type throws ClassCastException here, not the
      // missing-view message, because no ID lookup fails.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      id = R.id.tvUsername;
      MaterialTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new Toolbar2Binding((MaterialToolbar) rootView, ivBack, ivDownload, ivFilter, ivPdf,
          line, toolbar, tvUsername);
    }
    // id holds the ID of the failed lookup; if iv_pdf is absent, the message ends in
    // com.mobile.fosretailer:id/iv_pdf and line and tvUsername are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
