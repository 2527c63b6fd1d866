/*
 * Resolves the banner layout into fields: a ConstraintLayout root with two texts and three images.
 * inflate creates the layout unattached, optionally adds it to a parent and delegates to bind,
 * which can also bind a banner view inflated elsewhere. All five children are required: bind
 * checks them in field order and throws NullPointerException carrying the resource name of the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * Written from CvZenvedexBanner: the credits banner's title, text, gradient and icons.
 */
public final class CvZenvedexBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView imgReferrerIcon;

  @NonNull
  public final AppCompatImageView icInfoIcon;

  /**
   * Private, so every instance has already passed the null checks in bind.
   */
  private CvZenvedexBannerBinding(@NonNull ConstraintLayout rootView, AppCompatTextView titleText, AppCompatTextView descriptionText, AppCompatImageView thirdImage, AppCompatImageView imgReferrerIcon, AppCompatImageView icInfoIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.thirdImage = thirdImage;
    this.imgReferrerIcon = imgReferrerIcon;
    this.icInfoIcon = icInfoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvZenvedexBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvZenvedexBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root rather than the parent is returned and bound.
    View root = inflater.inflate(R.layout.cv_zenvedex_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvZenvedexBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block; the statements after it run only when some
    // child is missing.
    missingId: {
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.imgReferrerIcon;
      AppCompatImageView imgReferrerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgReferrerIcon == null) {
        break missingId;
      }

      id = R.id.icInfoIcon;
      AppCompatImageView icInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (icInfoIcon == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CvZenvedexBannerBinding((ConstraintLayout) rootView, titleText, descriptionText, thirdImage, imgReferrerIcon, icInfoIcon);
    }
    // If only icInfoIcon is absent, the four earlier lookups succeed, id holds R.id.icInfoIcon,
    // and the message names id/icInfoIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
