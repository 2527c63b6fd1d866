/*
 * Wraps one inflated skeleton store item whose root is a LinearLayout holding ten
 * ShimmerFrameLayout children, and exposes each one as a final field. Callers either use one of
 * the two inflate overloads, which both end in bind, or call bind directly on a view already
 * inflated from the same layout. bind resolves every child by id and builds an instance only when
 * all of them are present. Otherwise it throws with the name of the first id it could not find, so
 * a constructed binding never holds a null view.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class ItemLayoutSkeletonStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShimmerFrameLayout shimmer1;

  @NonNull
  public final ShimmerFrameLayout shimmer10;

  @NonNull
  public final ShimmerFrameLayout shimmer2;

  @NonNull
  public final ShimmerFrameLayout shimmer3;

  @NonNull
  public final ShimmerFrameLayout shimmer4;

  @NonNull
  public final ShimmerFrameLayout shimmer5;

  @NonNull
  public final ShimmerFrameLayout shimmer6;

  @NonNull
  public final ShimmerFrameLayout shimmer7;

  @NonNull
  public final ShimmerFrameLayout shimmer8;

  @NonNull
  public final ShimmerFrameLayout shimmer9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLayoutSkeletonStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ShimmerFrameLayout shimmer1,
      @NonNull ShimmerFrameLayout shimmer10, @NonNull ShimmerFrameLayout shimmer2,
      @NonNull ShimmerFrameLayout shimmer3, @NonNull ShimmerFrameLayout shimmer4,
      @NonNull ShimmerFrameLayout shimmer5, @NonNull ShimmerFrameLayout shimmer6,
      @NonNull ShimmerFrameLayout shimmer7, @NonNull ShimmerFrameLayout shimmer8,
      @NonNull ShimmerFrameLayout shimmer9) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shimmer1 = shimmer1;
    this.shimmer10 = shimmer10;
    this.shimmer2 = shimmer2;
    this.shimmer3 = shimmer3;
    this.shimmer4 = shimmer4;
    this.shimmer5 = shimmer5;
    this.shimmer6 = shimmer6;
    this.shimmer7 = shimmer7;
    this.shimmer8 = shimmer8;
    this.shimmer9 = shimmer9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutSkeletonStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutSkeletonStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still lets the parent
    // supply layout params for the root. It also means inflate returns the item's own root, which
    // bind needs, rather than the parent. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIdsD.item_layout_skeleton_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutSkeletonStoreBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Lookups run in the order shimmer1, shimmer10, then shimmer2 to shimmer9. For example, with
      // both shimmer10 and shimmer3 absent, the message names shimmer10. A view that carries the
      // id but is of another class fails at the assignment with ClassCastException.
      id = ResourceIdsC.shimmer1;
      ShimmerFrameLayout shimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer1 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer10;
      ShimmerFrameLayout shimmer10 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer10 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer2;
      ShimmerFrameLayout shimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer2 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer3;
      ShimmerFrameLayout shimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer3 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer4;
      ShimmerFrameLayout shimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer4 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer5;
      ShimmerFrameLayout shimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer5 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer6;
      ShimmerFrameLayout shimmer6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer6 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer7;
      ShimmerFrameLayout shimmer7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer7 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer8;
      ShimmerFrameLayout shimmer8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer8 == null) {
        break missingId;
      }

      id = ResourceIdsC.shimmer9;
      ShimmerFrameLayout shimmer9 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer9 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so getRoot and contentLayout
      // return the same reference.
      return new ItemLayoutSkeletonStoreBinding((LinearLayout) rootView, contentLayout, shimmer1,
          shimmer10, shimmer2, shimmer3, shimmer4, shimmer5, shimmer6, shimmer7, shimmer8, shimmer9
          );
    }
    // Reached only through a break, so id still holds the id of the failing lookup. The String can
    // reuse the label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
