/*
 * Resolves the loyalty status layout into final fields under a ConstraintLayout root. There are
 * thirteen child views: six texts, a progress bar, a card, the banner custom view, a constraint
 * group and three images. inflate creates the layout unattached, optionally adds it to a parent
 * and delegates to bind, which also serves a view inflated elsewhere. Every child is required:
 * bind checks them in a fixed order and throws on the first absent one, so a returned binding
 * never holds a null field.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calralia.orders.presentation.components.CvZenvedexBanner;
import com.calvania.calralia.R;

/**
 * Written from CvLoyaltyStatus: the loyalty level's progress card and the credits banner.
 */
public final class CvLoyaltyStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView pointsText;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView expiryText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as the CvZenvedexBanner view class itself, so callers reach that class's own methods
   * directly, unlike the shimmer fields in other bindings, which hold nested bindings.
   */
  @NonNull
  public final CvZenvedexBanner zenvedexBanner;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references in the layout.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView statusImage;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private CvLoyaltyStatusBinding(@NonNull ConstraintLayout rootView, AppCompatTextView pointsText, AppCompatTextView levelText, AppCompatTextView subtitleText, AppCompatTextView expiryText, AppCompatTextView titleText, AppCompatTextView amountText, ProgressBar progressBar, CardView cardView, CvZenvedexBanner zenvedexBanner, Group statusGroup, AppCompatImageView arrowImage, AppCompatImageView statusImage, AppCompatImageView logoImage) {
    this.rootView = rootView;
    this.pointsText = pointsText;
    this.levelText = levelText;
    this.subtitleText = subtitleText;
    this.expiryText = expiryText;
    this.titleText = titleText;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.zenvedexBanner = zenvedexBanner;
    this.statusGroup = statusGroup;
    this.arrowImage = arrowImage;
    this.statusImage = statusImage;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvLoyaltyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvLoyaltyStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies matching layout parameters; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.cv_loyalty_status, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvLoyaltyStatusBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the code below the block knows
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so leaving the block
    // always means a required view is absent.
    missingId: {
      id = R.id.pointsText;
      AppCompatTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.levelText;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.expiryText;
      AppCompatTextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amountText;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.zenvedexBanner;
      CvZenvedexBanner zenvedexBanner = ViewBindings.findChildViewById(rootView, id);
      if (zenvedexBanner == null) {
        break missingId;
      }

      id = R.id.statusGroup;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.statusImage;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new CvLoyaltyStatusBinding((ConstraintLayout) rootView, pointsText, levelText, subtitleText, expiryText, titleText, amountText, progressBar, cardView, zenvedexBanner, statusGroup, arrowImage, statusImage, logoImage);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if levelText is
    // missing, id still holds R.id.levelText, the message ends in id/levelText, and the later ids
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and its callers declare nothing. A layout that lacks
    // a view fails here at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
