/*
 * Inflates or binds the compact title-and-description card. It exposes a content ConstraintLayout,
 * a shimmer placeholder wrapped in ShimmerCvTitleDescBinding, and title and description text
 * views. It follows the same pattern as the security information binding, without an icon.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

public final class CvTitleDescMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShimmerCvTitleDescBinding shimmerLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  private CvTitleDescMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ShimmerCvTitleDescBinding shimmerLayout, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvTitleDescMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvTitleDescMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The view is added to parent only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(LayoutIds.cv_title_desc_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvTitleDescMiniBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order content, shimmer_title_desc, title, description. If only
    // description is missing, every earlier lookup succeeds and id is left at description for the
    // message.
    missingId: {
      id = ViewIds.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.shimmer_title_desc;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // The field holds the ShimmerCvTitleDescBinding built here from the found view, created
      // before title is searched.
      ShimmerCvTitleDescBinding binding_shimmerLayout = ShimmerCvTitleDescBinding.bind(shimmerLayout);

      id = ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new CvTitleDescMiniBinding((ConstraintLayout) rootView, contentLayout,
          binding_shimmerLayout, title, description);
    }
    // Runs only after a break, when id still names the missing child. getResourceName converts it
    // to the name shown in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
