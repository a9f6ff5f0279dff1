/*
 * Holds direct references to the item_approvecancelorderitem layout root and its three required
 * children: a card and two text views. inflate builds the tree and passes its root to bind. bind
 * returns a binding only when all three children are present, and otherwise throws naming the
 * first one not found.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.fosretailer.R;

public final class ItemApprovecancelorderitemBinding {
  /**
   * bind casts its argument to LinearLayoutCompat, so the layout root must be of that type.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView cvPerson;

  @NonNull
  public final TextView tvOrdername;

  @NonNull
  public final TextView tvRemark;

  /**
   * Stores the given references unchecked; only bind guarantees they are non-null.
   */
  public ItemApprovecancelorderitemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView cvPerson, @NonNull TextView tvOrdername,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.cvPerson = cvPerson;
    this.tvOrdername = tvOrdername;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovecancelorderitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself while parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_approvecancelorderitem, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovecancelorderitemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress; if cvPerson is found but tvOrdername is not, the break
    // leaves id at tvOrdername and tvRemark is never looked up.
    missingId: {
      id = R.id.cvPerson;
      MaterialCardView cvPerson = ViewBindings.findChildViewById(rootView, id);
      if (cvPerson == null) {
        break missingId;
      }

      id = R.id.tvOrdername;
      TextView tvOrdername = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdername == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ItemApprovecancelorderitemBinding((LinearLayoutCompat) rootView, cvPerson,
          tvOrdername, tvRemark);
    }
    // The integer id is turned back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
