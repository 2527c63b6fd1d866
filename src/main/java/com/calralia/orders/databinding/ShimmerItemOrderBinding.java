/*
 * Binds the shimmer_item_order layout, rooted in a ShimmerFrameLayout, to a container, a divider,
 * an icon and three texts. inflate builds the tree and passes its root to bind. bind looks up six
 * children by shimmer-prefixed ids, wraps the divider in a ViewDividerBinding and constructs the
 * binding once all are found. A missing child makes bind throw a NullPointerException naming the
 * first absent id.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ShimmerItemOrderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Found by id under shimmerContainer, not taken from the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Wraps the included divider view found under shimmerDivider.
   */
  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  private ShimmerItemOrderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewDividerBinding divider,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.shimmer_item_order, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemOrderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // shimmerContainer and shimmerDivider are also the ids ShimmerItemPaymentDetailBinding looks
      // up, so both layouts use these id names.
      id = ViewIds.shimmerContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.shimmerDivider;
      // Fetched as a plain View so ViewDividerBinding.bind can build the nested binding from it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividerBinding dividerBinding = ViewDividerBinding.bind(divider);

      id = ViewIds.shimmerIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The three text lookups run title, subtitle, price; with several missing, the earliest in
      // this order is reported.
      id = ViewIds.shimmerTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.shimmerSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.shimmerPriceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout only after all six lookups pass.
      return new ShimmerItemOrderBinding((ShimmerFrameLayout) rootView, container, dividerBinding,
          icon, titleText, subtitleText, priceText);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
