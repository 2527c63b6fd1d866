/*
 * Wraps one inflated LayoutIds.itemSavedCard layout, a card row with images, texts, four
 * guidelines and an embedded skeleton layout, in typed references. Inflation goes through bind,
 * which looks each child up by id in a fixed order. For the skeleton child, bind hands the found
 * view to SkeletonItemSavedCardBinding.bind, so the row binding holds a nested binding rather than
 * a raw view. A row can be built only when the skeleton layout and its own children are all
 * present.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import app.res.LayoutIds;

/**
 * The constructor is private, so instances come only from bind, with all sixteen referenced
 * members non-null.
 */
public final class ItemSavedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a nested binding, not a view. Its getRoot returns the skeleton's ShimmerFrameLayout, and
   * its own fields point at the skeleton's children.
   */
  @NonNull
  public final SkeletonItemSavedCardBinding skeletonLayout;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final Guideline fourthGuideline;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatImageView chipImage;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final AppCompatTextView tvCardAlias;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView expiryText;

  @NonNull
  public final AppCompatTextView typeText;

  private ItemSavedCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull SkeletonItemSavedCardBinding skeletonLayout,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull Guideline fourthGuideline,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatImageView chipImage,
      @NonNull AppCompatImageView actionImage, @NonNull AppCompatImageView menuImage,
      @NonNull AppCompatTextView tvCardAlias, @NonNull AppCompatTextView numberText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView expiryText, @NonNull AppCompatTextView typeText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.skeletonLayout = skeletonLayout;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.cardImage = cardImage;
    this.chipImage = chipImage;
    this.actionImage = actionImage;
    this.menuImage = menuImage;
    this.tvCardAlias = tvCardAlias;
    this.numberText = numberText;
    this.nameText = nameText;
    this.expiryText = expiryText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attach is false. That means the
    // returned view is this item's root, and it can go straight to bind.
    View root = inflater.inflate(LayoutIds.itemSavedCard, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // A failed lookup breaks out with id still set to the id that was not found, which the message
    // after the block reports. Lookups after the failing one are skipped.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The contentLayout field is filled from ViewIds.cardContentLayout, so its id name differs
      // from its field name.
      id = ViewIds.cardContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.skeletonLayout;
      // Fetched as a plain View, because only its existence is checked here. Its concrete type is
      // checked by the nested bind.
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }
      // The nested bind runs at once, before any guideline lookup. If a view inside the skeleton
      // is missing, that call throws its own NullPointerException naming the skeleton's id, and
      // this method's message is never built.
      SkeletonItemSavedCardBinding binding_skeletonLayout = SkeletonItemSavedCardBinding.bind(skeletonLayout);

      // The skeleton binding looks up the same four guideline ids inside its own root, so these
      // ids alone do not tell the row's guidelines from the skeleton's. Each lookup returns
      // whichever match the search reaches first.
      id = ViewIds.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ViewIds.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = ViewIds.thirdGuideline;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = ViewIds.fourthGuideline;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = ViewIds.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.chipImage;
      AppCompatImageView chipImage = ViewBindings.findChildViewById(rootView, id);
      if (chipImage == null) {
        break missingId;
      }

      id = ViewIds.actionImage;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewIds.menuImage;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ViewIds.tvCardAlias;
      AppCompatTextView tvCardAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAlias == null) {
        break missingId;
      }

      id = ViewIds.numberText;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.expiryText;
      AppCompatTextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = ViewIds.typeText;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a tree whose root has that
      // type. The nested binding is passed in place of the raw skeleton view.
      return new ItemSavedCardBinding((ConstraintLayout) rootView, cardView, contentLayout,
          binding_skeletonLayout, firstGuideline, secondGuideline, thirdGuideline, fourthGuideline,
          cardImage, chipImage, actionImage, menuImage, tvCardAlias, numberText, nameText, expiryText,
          typeText);
    }
    // The error path for any lookup in this method; failures inside the skeleton never reach it.
    // The message holds the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
