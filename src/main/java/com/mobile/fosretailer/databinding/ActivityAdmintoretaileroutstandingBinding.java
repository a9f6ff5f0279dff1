/*
 * Gives typed fields for the views of activity_admintoretaileroutstanding, so callers need no
 * findViewById. inflate builds the layout's view tree without attaching it, adds it to a parent
 * only when asked, and hands the root to bind. bind finds each required child by ID and either
 * returns a binding with every field set or throws, naming the first ID it could not find. The
 * included toolbar becomes a nested Toolbar2Binding. Every field is final, so a binding never
 * changes after it is built.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.fosretailer.R;

/**
 * Binding for activity_admintoretaileroutstanding. It has the outstanding screen's five fields plus
 * fabAdd, the button that opens a new order.
 */
public final class ActivityAdmintoretaileroutstandingBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object, the top of
   * the inflated layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Wraps the included toolbar view; its inner fields are filled by Toolbar2Binding.bind, not by
   * this class's lookups.
   */
  @NonNull
  public final Toolbar2Binding toolbar;

  /**
   * Stores the arguments as given and checks none of them; only bind makes sure each one was
   * actually found.
   */
  public ActivityAdmintoretaileroutstandingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull FloatingActionButton fabTop,
      @NonNull ProgressBar progress, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull Toolbar2Binding toolbar) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.fabTop = fabTop;
    this.progress = progress;
    this.rv = rv;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmintoretaileroutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from its XML layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmintoretaileroutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_admintoretaileroutstanding, parent, false);
    // Inflation never attaches. This adds the root only when asked, and throws
    // NullPointerException if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmintoretaileroutstandingBinding bind(@NonNull View rootView) {
    int id;
    // Searches run in field order and the first null ends the block. id then still holds that
    // view's ID.
    missingId: {
      // For example, a layout that has fabAdd but lacks fabTop passes this check, fails the next
      // one, and the exception names R.id.fabTop.
      id = R.id.fabAdd;
      // findChildViewById searches rootView's descendants and not rootView itself; a view with
      // this ID but another type throws ClassCastException when assigned here.
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fabTop;
      FloatingActionButton fabTop = ViewBindings.findChildViewById(rootView, id);
      if (fabTop == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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
      // The toolbar is an include, so it is looked up as a View and wrapped by
      // Toolbar2Binding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_toolbar = Toolbar2Binding.bind(toolbar);

      // Throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new ActivityAdmintoretaileroutstandingBinding((RelativeLayout) rootView, fabAdd, fabTop,
          progress, rv, swiperefresh, binding_toolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails once, at bind time, so no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
