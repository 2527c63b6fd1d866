/*
 * Binds the loading indicator layout, a LinearLayout root holding a Lottie animation view. inflate
 * loads the layout and calls bind, which casts the root and finds the single animation child. It
 * then either returns the binding or throws a NullPointerException that names the missing id.
 */
package com.calralia.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.IntegerIds;
import app.resources.LayoutIds;

public final class PbCalraliaLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final LinearLayout layout;

  /**
   * The same LinearLayout arrives twice, so getRoot() and the layout field refer to one object.
   */
  private PbCalraliaLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.animation = animation;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbCalraliaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbCalraliaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so a null parent with attachToParent
    // true is not allowed.
    View root = inflater.inflate(IntegerIds.loadingProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbCalraliaLoadingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is a cast, not a lookup: a root of another class throws ClassCastException instead of
      // reaching the missing-id message.
      LinearLayout layout = (LinearLayout) rootView;

      id = LayoutIds.loadingAnimation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      return new PbCalraliaLoadingBinding(layout, layout, animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
