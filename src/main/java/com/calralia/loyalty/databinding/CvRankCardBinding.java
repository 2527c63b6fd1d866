package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Holds typed references to the views of the cv_rank_card layout, whose root is a LinearLayout.
 */
public final class CvRankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView pointsText;

  @NonNull
  public final AppCompatTextView rankText;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ShimmerCardButtonBinding shimmerButton;

  @NonNull
  public final AppCompatImageView starImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Constructor parameters follow lookup order in bind, not field order, so calls must match this
   * list.
   */
  private CvRankCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull CardView card, @NonNull AppCompatImageView logoImage,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatImageView starImage,
      @NonNull AppCompatImageView arrowImage, @NonNull ShimmerCardButtonBinding shimmerButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView pointsText, @NonNull AppCompatTextView rankText,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.arrowImage = arrowImage;
    this.layout = layout;
    this.descriptionText = descriptionText;
    this.card = card;
    this.cardImage = cardImage;
    this.pointsText = pointsText;
    this.rankText = rankText;
    this.logoImage = logoImage;
    this.shimmerButton = shimmerButton;
    this.starImage = starImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand, and only when asked; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.cv_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvRankCardBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Views are looked up in a fixed order; the first one missing ends the block, and its id is
    // reported.
    missingId: {
      id = ViewIds.rank_layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIds.rank_card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This uses the shared id icon; findChildViewById returns the first match under the root, so
      // another view with that id earlier in the layout would be bound instead.
      id = ViewIds.icon;
      AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.card_image;
      AppCompatImageView cardImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.star_image;
      AppCompatImageView starImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = ViewIds.arrow_image;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.shimmer_button;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // bound to its own binding.
      View shimmerButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerButton == null) {
        break missingId;
      }
      // Any view missing inside the included layout is reported by ShimmerCardButtonBinding.bind,
      // not by this method.
      ShimmerCardButtonBinding binding_shimmerButton = ShimmerCardButtonBinding.bind(shimmerButton);

      id = ViewIds.rank_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.rank_subtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.rank_points;
      AppCompatTextView pointsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = ViewIds.rank_name;
      AppCompatTextView rankText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = ViewIds.rank_description;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // label_text is also bound in other layouts; here it fills actionText.
      id = ViewIds.label_text;
      AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without checking, so a different root type in the layout
      // throws ClassCastException.
      return new CvRankCardBinding((LinearLayout) rootView, layout, card, logoImage, cardImage,
          starImage, arrowImage, binding_shimmerButton, titleText, subtitleText, pointsText,
          rankText, descriptionText, actionText);
    }
    // getResourceName throws if id is not a valid resource, but every id set above is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
