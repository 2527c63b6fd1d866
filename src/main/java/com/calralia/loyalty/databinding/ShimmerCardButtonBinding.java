/*
 * Binds a card layout, LayoutIds.shimmer_card_button, whose root is a ShimmerFrameLayout from the
 * Facebook Shimmer library, to typed fields for a container, a card and an image. inflate inflates
 * the layout and calls bind. bind finds three children by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ShimmerCardButtonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Unlike the container fields of the other bindings here, this one is a child found by
   * ViewIds.container, not the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  private ShimmerCardButtonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the ShimmerFrameLayout root. Attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.shimmer_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCardButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any missing required view breaks out to the exception below.
    missingId: {
      // The generic lookup casts its result to ConstraintLayout on assignment, so a view of
      // another type under this id throws ClassCastException instead of returning null.
      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Searched under ViewIds.shimmerImageView; if container and cardView are present but this
      // view is not, the error names shimmerImageView.
      id = ViewIds.shimmerImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ShimmerFrameLayout fails with
      // ClassCastException only after all three children are found.
      return new ShimmerCardButtonBinding((ShimmerFrameLayout) rootView, container, cardView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
