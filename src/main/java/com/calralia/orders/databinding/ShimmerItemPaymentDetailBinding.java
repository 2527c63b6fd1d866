/*
 * Binds the shimmer_item_payment_detail layout, rooted in a ShimmerFrameLayout, to a container, a
 * divider, one spacer and two texts. inflate builds the tree and passes its root to bind. bind
 * finds the five children by id, wraps the divider in a ViewDividerBinding and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ShimmerItemPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Found by id under shimmerContainer, the same id name ShimmerItemOrderBinding uses.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewDividerBinding divider;

  /**
   * A single Space under the id spacer, where ItemPaymentDetailBinding has separate start and end
   * spaces.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  private ShimmerItemPaymentDetailBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewDividerBinding divider,
      @NonNull Space spacer, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.spacer = spacer;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.shimmer_item_payment_detail, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemPaymentDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups go container, divider, spacer, label, value; the first one that fails is the one
      // reported.
      id = ViewIds.shimmerContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.shimmerDivider;
      // Fetched as a plain View because it only feeds ViewDividerBinding.bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividerBinding dividerBinding = ViewDividerBinding.bind(divider);

      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.shimmerLabelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.shimmerValueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout only here, after every lookup has passed.
      return new ShimmerItemPaymentDetailBinding((ShimmerFrameLayout) rootView, container,
          dividerBinding, spacer, labelText, valueText);
    }
    // id still holds the id that failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
