/*
 * inflate builds the cv_identity_card layout and hands its root to bind. bind looks up the eleven
 * child views in a fixed order, stops at the first one that is missing, and throws naming that id.
 * If all are found, it wraps the shimmer view in its own nested binding and builds the binding,
 * whose fields are final and set once.
 */
package com.calralia.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import com.calvania.calralia.R;

/**
 * Binding for cv_identity_card, with the views CvIdentityCard reads.
 */
public final class CvIdentityCardBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPrimary;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Nested binding for the included shimmer layout, built from the view found under the
   * shimmerLayout id.
   */
  @NonNull
  public final ShimmerIdentityCardBinding shimmerLayout;

  private CvIdentityCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPrimary, @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView actionText, @NonNull LottieAnimationView loadingAnimation, @NonNull ShimmerIdentityCardBinding shimmerLayout) {
    this.rootView = rootView;
    this.cardPrimary = cardPrimary;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.loadingAnimation = loadingAnimation;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvIdentityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and its layout attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvIdentityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added afterwards, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.cv_identity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvIdentityCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Labelled block: any break jumps past the return to the code that throws.
    missingId: {
      id = R.id.cardPrimary;
      // findChildViewById looks among the root's children, not at the root itself.
      CardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimary == null) {
        break missingId;
      }
      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }
      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }
      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.actionText;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      // Kept as a plain View and handed to ShimmerIdentityCardBinding.bind, which builds the
      // nested binding.
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed; if imageView2 were missing, the break at
      // that step would leave id as R.id.imageView2 and skip this line.
      return new CvIdentityCardBinding((ConstraintLayout) rootView, cardPrimary, imageView1, imageView2, imageView5, imageView6, titleText, subtitleText, descriptionText, actionText, loadingAnimation, ShimmerIdentityCardBinding.bind(shimmerLayout));
    }
    // getResourceName returns the package:type/entry form, so the message ends in the package name
    // followed by ":id/imageView2" for that example.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
