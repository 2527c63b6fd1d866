/*
 * Wraps a small card layout and keeps direct references to its root, its inner ConstraintLayout, a
 * nested shimmer binding and two text views. Both inflate overloads end in bind. bind looks up
 * each required child under the root and throws if any one is absent. The object holds nothing
 * else, so it stays valid for as long as its views do.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ShimmerCvTitleDescBinding;

import app.res.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CvTitleDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Built by ShimmerCvTitleDescBinding.bind from the view found under the shimmer id, so that
   * layout's own required children are checked during this class's bind.
   */
  @NonNull
  public final ShimmerCvTitleDescBinding shimmer;

  /**
   * Resolved from the title_text id rather than an id named title.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  private CvTitleDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ShimmerCvTitleDescBinding shimmer,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.layout = layout;
    this.shimmer = shimmer;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvTitleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added in a
    // separate step, and that step needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.cvTitleDesc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvTitleDescBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first required view
    // that was not found.
    missingId:
    {
      id = ResourceIds.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      ShimmerCvTitleDescBinding binding_shimmer = ShimmerCvTitleDescBinding.bind(shimmer);

      id = ResourceIds.title_text;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast only here. A layout whose top element is not a ConstraintLayout passes
      // every lookup and then fails with ClassCastException.
      return new CvTitleDescBinding((ConstraintLayout) rootView, layout, binding_shimmer, title,
          description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
