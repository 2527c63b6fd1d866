/*
 * Binds the views of the LayoutIds.skeletonItemSavedCard layout, whose root is a
 * ShimmerFrameLayout, to final typed fields. It can inflate that layout on its own. It is also
 * bound directly from ItemSavedCardBinding, which finds the skeleton inside a row and passes it to
 * bind. bind resolves eleven children by id, stops at the first that is absent, and reports that
 * id. getRoot returns the shimmer container.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Only bind creates instances, so all eleven child references and the root are non-null.
 */
public final class SkeletonItemSavedCardBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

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
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView expiryText;

  /**
   * Stores the views exactly as bind found them. No lookup or check happens here.
   */
  private SkeletonItemSavedCardBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull Guideline fourthGuideline,
      @NonNull AppCompatImageView cardImage, @NonNull AppCompatImageView chipImage,
      @NonNull AppCompatImageView actionImage, @NonNull AppCompatImageView menuImage,
      @NonNull AppCompatTextView numberText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView expiryText) {
    this.rootView = rootView;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.fourthGuideline = fourthGuideline;
    this.cardImage = cardImage;
    this.chipImage = chipImage;
    this.actionImage = actionImage;
    this.menuImage = menuImage;
    this.numberText = numberText;
    this.nameText = nameText;
    this.expiryText = expiryText;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the inflated shimmer root is returned and reaches bind. If true
    // were passed, the inflater would return the parent and bind would receive the wrong view.
    View root = inflater.inflate(LayoutIds.skeletonItemSavedCard, parent, false);
    // Attaching is done by hand and requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemSavedCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // Lookups run in a fixed order, and each one first assigns id. A missing view therefore breaks
    // out with its own id set, so the error names exactly the first absent child.
    missingId: {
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

      // From here the image and text views use skeleton-prefixed ids, while the four guidelines
      // above use the same ids that ItemSavedCardBinding looks up. The skeleton's placeholder
      // images and texts can therefore be told apart from the row's real ones by id.
      id = ViewIds.skeletonCardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = ViewIds.skeletonChipImage;
      AppCompatImageView chipImage = ViewBindings.findChildViewById(rootView, id);
      if (chipImage == null) {
        break missingId;
      }

      id = ViewIds.skeletonActionImage;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = ViewIds.skeletonMenuImage;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = ViewIds.skeletonNumberText;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = ViewIds.skeletonNameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.skeletonExpiryText;
      AppCompatTextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ShimmerFrameLayout. That also applies to
      // the skeleton view handed in by ItemSavedCardBinding, which that class fetches only as a
      // plain View.
      return new SkeletonItemSavedCardBinding((ShimmerFrameLayout) rootView, firstGuideline,
          secondGuideline, thirdGuideline, fourthGuideline, cardImage, chipImage, actionImage,
          menuImage, numberText, nameText, expiryText);
    }
    // Builds the error text from the resource name of the absent id. When ItemSavedCardBinding
    // called this bind, the exception passes straight through it to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
