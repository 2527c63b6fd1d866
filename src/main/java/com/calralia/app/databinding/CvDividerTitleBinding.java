/*
 * Binds the divider-and-title layout, rooted at a ConstraintLayout, to a content layout, two
 * divider views, a title and a nested shimmer binding from the design system. inflate creates the
 * tree and calls bind. bind looks up each id in turn, and the first one it cannot find ends the
 * lookups with a NullPointerException naming that id's resource.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.databinding.ShimmerCvTitleDescBinding;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvDividerTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The dividers are typed as plain View, so any widget can stand under these ids.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  /**
   * Separate binding for the shimmer placeholder, built over the view found under the shimmer id.
   */
  @NonNull
  public final ShimmerCvTitleDescBinding shimmer;

  /**
   * Filled from the shared id title_text, not from an id specific to this layout.
   */
  @NonNull
  public final AppCompatTextView title;

  private CvDividerTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull ShimmerCvTitleDescBinding shimmer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.shimmer = shimmer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvDividerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent and has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvDividerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the next step when requested; a true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cv_divider_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvDividerTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view.
    missingId: {
      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = ViewIds.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = ViewIds.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Created only after the shimmer view is confirmed present, and before the title lookup; if
      // the title is missing, this nested binding is dropped.
      ShimmerCvTitleDescBinding binding_shimmer = ShimmerCvTitleDescBinding.bind(shimmer);

      id = ViewIds.title_text;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast relies on this layout's root being a ConstraintLayout.
      return new CvDividerTitleBinding((ConstraintLayout) rootView, contentLayout, dividerOne,
          dividerTwo, binding_shimmer, title);
    }
    // Resolves the id that caused the break, for example ViewIds.divider_two if that were the
    // first missing one, into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
