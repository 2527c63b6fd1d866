/*
 * Inflates or binds the security information card. It exposes a content ConstraintLayout, a
 * shimmer placeholder wrapped in ShimmerCvCardSecurityInformationBinding, and an icon, title and
 * description found under security_icon, security_title and security_description. bind checks all
 * five children in a fixed order and throws with the resource name of the first one absent.
 */
package com.calralia.designsystem.databinding;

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

import app.resources.LayoutIds;
import resources.ViewIds;

public final class CvSecurityInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShimmerCvCardSecurityInformationBinding shimmerLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  private CvSecurityInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ShimmerCvCardSecurityInformationBinding shimmerLayout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvSecurityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvSecurityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. The view is added to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cv_security_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvSecurityInformationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is content, shimmer_security_information, security_icon, security_title,
    // security_description. For example, if content exists but the shimmer view and the icon are
    // both absent, id stops at shimmer_security_information and only that name is reported.
    missingId: {
      id = ViewIds.content;
      // contentLayout is found among the root's descendants and is a separate layout from
      // rootView.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmer_security_information;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // The shimmer view is passed to its own binding's bind before the remaining ids are
      // searched. The field keeps that binding, not the raw view.
      ShimmerCvCardSecurityInformationBinding binding_shimmerLayout = ShimmerCvCardSecurityInformationBinding.bind(shimmerLayout);

      id = ViewIds.security_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.security_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.security_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CvSecurityInformationBinding((ConstraintLayout) rootView, contentLayout,
          binding_shimmerLayout, icon, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
