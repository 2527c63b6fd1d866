/*
 * Holds the views of the item_network_skeleton layout, whose root is a ShimmerFrameLayout rather
 * than a ConstraintLayout. inflate builds the tree and passes the root to bind. bind looks up the
 * children with ids icon, networkLayout and title and wraps them in one holder, failing on the
 * first one missing.
 */
package com.calralia.additionalinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.calvania.calralia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNetworkSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final LinearLayout networkLayout;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Filled from the child with id icon and typed as a plain View, so that child may be any view
   * type.
   */
  @NonNull
  public final View skeletonView;

  /**
   * Takes skeletonView before networkLayout, unlike the field order; bind passes its arguments in
   * this order.
   */
  private ItemNetworkSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View skeletonView, @NonNull LinearLayout networkLayout,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.skeletonView = skeletonView;
    this.networkLayout = networkLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's ShimmerFrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.item_network_skeleton, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.networkLayout;
      LinearLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a ShimmerFrameLayout, or this cast throws ClassCastException.
      return new ItemNetworkSkeletonBinding((ShimmerFrameLayout) rootView, skeletonView,
          networkLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
