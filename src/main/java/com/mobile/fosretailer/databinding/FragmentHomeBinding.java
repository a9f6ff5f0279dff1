/*
 * Wraps the fragment_home layout, a LinearLayout root holding six MaterialCardView cards and ten
 * MaterialTextView text fields, and exposes each as a final field. inflate inflates the layout
 * unattached, optionally adds it to a parent, then delegates to bind, which can also wrap a root
 * inflated elsewhere. bind resolves the cards first and the text views second, in a fixed order,
 * and stops at the first absent id with a NullPointerException naming it. Every field is required,
 * so removing or renaming any of these ids in the layout makes every bind on it throw.
 */
package com.mobile.fosretailer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mobile.fosretailer.R;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentHomeBinding {
  /**
   * The layout's root, the same object given to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Card references; bind requires each of the six to exist under the root even if a caller never
   * uses it.
   */
  @NonNull
  public final MaterialCardView cvAdminToFosInventory;

  @NonNull
  public final MaterialCardView cvAdminToFosOutstanding;

  @NonNull
  public final MaterialCardView cvAdminToRetailerInventory;

  @NonNull
  public final MaterialCardView cvAdminToRetailerOutstanding;

  @NonNull
  public final MaterialCardView cvItemQuantity;

  @NonNull
  public final MaterialCardView cvOutstanding;

  /**
   * Text views named in All and Today pairs; each member of a pair has its own id and is checked
   * on its own in bind.
   */
  @NonNull
  public final MaterialTextView tvAdmintoFOSInventoryAll;

  @NonNull
  public final MaterialTextView tvAdmintoFOSInventoryToday;

  @NonNull
  public final MaterialTextView tvAdmintoFOSOutstandingAll;

  @NonNull
  public final MaterialTextView tvAdmintoFOSOutstandingToday;

  @NonNull
  public final MaterialTextView tvAdmintoRetailerInventoryAll;

  @NonNull
  public final MaterialTextView tvAdmintoRetailerInventoryToday;

  @NonNull
  public final MaterialTextView tvAdmintoRetailerOutstandingAll;

  @NonNull
  public final MaterialTextView tvAdmintoRetailerOutstandingToday;

  @NonNull
  public final MaterialTextView tvItemQuantity;

  @NonNull
  public final MaterialTextView tvOutstanding;

  /**
   * All sixteen view parameters are of just two types, so arguments placed in the wrong position
   * still compile but bind fields to the wrong views; bind's call lists them in exactly this
   * order.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvAdminToFosInventory,
      @NonNull MaterialCardView cvAdminToFosOutstanding,
      @NonNull MaterialCardView cvAdminToRetailerInventory,
      @NonNull MaterialCardView cvAdminToRetailerOutstanding,
      @NonNull MaterialCardView cvItemQuantity, @NonNull MaterialCardView cvOutstanding,
      @NonNull MaterialTextView tvAdmintoFOSInventoryAll,
      @NonNull MaterialTextView tvAdmintoFOSInventoryToday,
      @NonNull MaterialTextView tvAdmintoFOSOutstandingAll,
      @NonNull MaterialTextView tvAdmintoFOSOutstandingToday,
      @NonNull MaterialTextView tvAdmintoRetailerInventoryAll,
      @NonNull MaterialTextView tvAdmintoRetailerInventoryToday,
      @NonNull MaterialTextView tvAdmintoRetailerOutstandingAll,
      @NonNull MaterialTextView tvAdmintoRetailerOutstandingToday,
      @NonNull MaterialTextView tvItemQuantity, @NonNull MaterialTextView tvOutstanding) {
    this.rootView = rootView;
    this.cvAdminToFosInventory = cvAdminToFosInventory;
    this.cvAdminToFosOutstanding = cvAdminToFosOutstanding;
    this.cvAdminToRetailerInventory = cvAdminToRetailerInventory;
    this.cvAdminToRetailerOutstanding = cvAdminToRetailerOutstanding;
    this.cvItemQuantity = cvItemQuantity;
    this.cvOutstanding = cvOutstanding;
    this.tvAdmintoFOSInventoryAll = tvAdmintoFOSInventoryAll;
    this.tvAdmintoFOSInventoryToday = tvAdmintoFOSInventoryToday;
    this.tvAdmintoFOSOutstandingAll = tvAdmintoFOSOutstandingAll;
    this.tvAdmintoFOSOutstandingToday = tvAdmintoFOSOutstandingToday;
    this.tvAdmintoRetailerInventoryAll = tvAdmintoRetailerInventoryAll;
    this.tvAdmintoRetailerInventoryToday = tvAdmintoRetailerInventoryToday;
    this.tvAdmintoRetailerOutstandingAll = tvAdmintoRetailerOutstandingAll;
    this.tvAdmintoRetailerOutstandingToday = tvAdmintoRetailerOutstandingToday;
    this.tvItemQuantity = tvItemQuantity;
    this.tvOutstanding = tvOutstanding;
  }

  /**
   * Returns the stored root object itself, so changes made through it act on the bound hierarchy.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects;
    // parent only lends layout params here.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // When attaching is requested, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The six cards are looked up first, then the ten text views, so a missing card is reported
      // even when text views are missing too.
      id = R.id.cvAdminToFosInventory;
      MaterialCardView cvAdminToFosInventory = ViewBindings.findChildViewById(rootView, id);
      if (cvAdminToFosInventory == null) {
        break missingId;
      }

      id = R.id.cvAdminToFosOutstanding;
      MaterialCardView cvAdminToFosOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (cvAdminToFosOutstanding == null) {
        break missingId;
      }

      id = R.id.cvAdminToRetailerInventory;
      MaterialCardView cvAdminToRetailerInventory = ViewBindings.findChildViewById(rootView, id);
      if (cvAdminToRetailerInventory == null) {
        break missingId;
      }

      id = R.id.cvAdminToRetailerOutstanding;
      MaterialCardView cvAdminToRetailerOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (cvAdminToRetailerOutstanding == null) {
        break missingId;
      }

      id = R.id.cvItemQuantity;
      MaterialCardView cvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cvItemQuantity == null) {
        break missingId;
      }

      id = R.id.cvOutstanding;
      MaterialCardView cvOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (cvOutstanding == null) {
        break missingId;
      }

      // Text views start here; each is searched for under the whole root, not under any particular
      // card.
      id = R.id.tvAdmintoFOSInventoryAll;
      MaterialTextView tvAdmintoFOSInventoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoFOSInventoryAll == null) {
        break missingId;
      }

      id = R.id.tvAdmintoFOSInventoryToday;
      MaterialTextView tvAdmintoFOSInventoryToday = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoFOSInventoryToday == null) {
        break missingId;
      }

      id = R.id.tvAdmintoFOSOutstandingAll;
      MaterialTextView tvAdmintoFOSOutstandingAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoFOSOutstandingAll == null) {
        break missingId;
      }

      // If this is the only absent view, nine lookups have already succeeded and the block breaks
      // here with id set to R.id.tvAdmintoFOSOutstandingToday.
      id = R.id.tvAdmintoFOSOutstandingToday;
      MaterialTextView tvAdmintoFOSOutstandingToday = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoFOSOutstandingToday == null) {
        break missingId;
      }

      id = R.id.tvAdmintoRetailerInventoryAll;
      MaterialTextView tvAdmintoRetailerInventoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoRetailerInventoryAll == null) {
        break missingId;
      }

      id = R.id.tvAdmintoRetailerInventoryToday;
      MaterialTextView tvAdmintoRetailerInventoryToday = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoRetailerInventoryToday == null) {
        break missingId;
      }

      id = R.id.tvAdmintoRetailerOutstandingAll;
      MaterialTextView tvAdmintoRetailerOutstandingAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoRetailerOutstandingAll == null) {
        break missingId;
      }

      id = R.id.tvAdmintoRetailerOutstandingToday;
      MaterialTextView tvAdmintoRetailerOutstandingToday = ViewBindings.findChildViewById(rootView, id);
      if (tvAdmintoRetailerOutstandingToday == null) {
        break missingId;
      }

      id = R.id.tvItemQuantity;
      MaterialTextView tvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      id = R.id.tvOutstanding;
      MaterialTextView tvOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstanding == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast requires the layout root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((LinearLayout) rootView, cvAdminToFosInventory,
          cvAdminToFosOutstanding, cvAdminToRetailerInventory, cvAdminToRetailerOutstanding,
          cvItemQuantity, cvOutstanding, tvAdmintoFOSInventoryAll, tvAdmintoFOSInventoryToday,
          tvAdmintoFOSOutstandingAll, tvAdmintoFOSOutstandingToday, tvAdmintoRetailerInventoryAll,
          tvAdmintoRetailerInventoryToday, tvAdmintoRetailerOutstandingAll,
          tvAdmintoRetailerOutstandingToday, tvItemQuantity, tvOutstanding);
    }
    // Converts the failing id into its resource name, so the exception message shows the layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
