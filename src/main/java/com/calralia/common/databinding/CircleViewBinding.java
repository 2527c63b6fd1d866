/*
 * Wraps the circle_view layout root in a ViewBinding without exposing any child views. The binding
 * carries only the inflated root, typed as whatever View the layout declares.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

public final class CircleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CircleViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.circle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleViewBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, this explicit null check is the only error bind raises.
    // The message names the rootView parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CircleViewBinding(rootView);
  }
}
