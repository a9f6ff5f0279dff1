/*
 * Binds the notification layout: a chip group, a RecyclerView, a SwipeRefreshLayout and a nested
 * toolbar binding. Both inflate overloads build R.layout.activity_notification and route the root
 * through bind. bind resolves the four required views in order and stops at the first missing one
 * with a NullPointerException naming its resource, so a returned instance never has a null field.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.mobile.fosretailer.R;

public final class ActivityNotificationBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Looked up under the XML ID chip_group; the field name is spelled differently, so search for
   * chip_group when editing the layout.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Toolbar2Binding toolbar;

  public ActivityNotificationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ChipGroup chipGroup, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.rv = rv;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's own root, which bind then
    // casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor; id is left on the failed view, and the code after the block
    // turns it into a message.
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's root is checked here; its inner views are looked up by
      // Toolbar2Binding.bind.
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      // The cast runs only after all four lookups succeed, so a root that is not a
      // LinearLayoutCompat gives ClassCastException rather than the missing-view error.
      return new ActivityNotificationBinding((LinearLayoutCompat) rootView, chipGroup, rv,
          swiperefresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
