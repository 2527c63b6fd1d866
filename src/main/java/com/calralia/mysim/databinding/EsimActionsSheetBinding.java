package com.calralia.mysim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Placeholder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * A view binding class for the {@code esimActionsSheet} layout.
 */
public final class EsimActionsSheetBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot() as a ConstraintLayout. bind casts to
   * that type only after all children were found.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final Group cardGroup;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView fifthLabel;

  @NonNull
  public final AppCompatTextView sixthLabel;

  /**
   * The constructor is private, so instances come only from bind, with all 15 children non-null.
   * Six AppCompatTextView labels and three View separators are passed by position, so a swapped
   * pair compiles but binds the wrong view. Keep this order matched to the call in bind.
   */
  private EsimActionsSheetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardView firstCard, @NonNull CardView secondCard, @NonNull Group cardGroup,
      @NonNull View topSeparator, @NonNull View middleSeparator, @NonNull View bottomSeparator,
      @NonNull AppCompatImageView iconImage, @NonNull ImageView logoImage,
      @NonNull Placeholder placeholder, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView thirdLabel,
      @NonNull AppCompatTextView fourthLabel, @NonNull AppCompatTextView fifthLabel,
      @NonNull AppCompatTextView sixthLabel) {
    this.rootLayout = rootLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.cardGroup = cardGroup;
    this.topSeparator = topSeparator;
    this.middleSeparator = middleSeparator;
    this.bottomSeparator = bottomSeparator;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.placeholder = placeholder;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EsimActionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsimActionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the result equal to the layout root
    // rather than the parent.
    View root = inflater.inflate(LayoutIds.esimActionsSheet, parent, false);
    // parent must be non-null when attachToParent is true. A failure in bind then leaves the view
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsimActionsSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The 15 lookups run in this order and stop at the first null. For example, with both
    // secondCard and fifthLabel absent, the message names secondCard.
    missingId: {
      id = ViewIds.firstCard;
      CardView firstCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.secondCard;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.cardGroup;
      Group cardGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = ViewIds.topSeparator;
      // Separators are plain View, so no cast can fail for them.
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = ViewIds.middleSeparator;
      View middleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = ViewIds.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      // The cast is to ImageView, so an AppCompatImageView under this ID also passes, since it
      // subclasses ImageView.
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.placeholder;
      Placeholder placeholder = (Placeholder) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIds.firstLabel;
      AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabel;
      AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.fourthLabel;
      AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifthLabel;
      AppCompatTextView fifthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.sixthLabel;
      AppCompatTextView sixthLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // check has passed.
      return new EsimActionsSheetBinding((ConstraintLayout) rootView, firstCard, secondCard,
          cardGroup, topSeparator, middleSeparator, bottomSeparator, iconImage, logoImage,
          placeholder, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel);
    }
    // This line is reached only by a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
