/*
 * Binds a shimmer placeholder made of a title and a description text view under a
 * ShimmerFrameLayout root. inflate loads the layout and passes its root to bind. bind finds the
 * title, then the description, and builds the binding only when both exist.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.resources.IntegerIds;
import app.resources.LayoutIds;

public final class ShimmerCvTitleDescBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  private ShimmerCvTitleDescBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCvTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerCvTitleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the addView below does it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(IntegerIds.shimmerCvTitleDesc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCvTitleDescBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = LayoutIds.shimmerTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only after the title was found; if both are missing, the exception names
      // the title id, since id still holds it.
      id = LayoutIds.shimmerDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The ShimmerFrameLayout cast comes last, so it is checked only once both children are
      // found; a different root type then throws ClassCastException.
      return new ShimmerCvTitleDescBinding((ShimmerFrameLayout) rootView, title, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
