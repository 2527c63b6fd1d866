/*
 * Binds a layout consisting of a single ComposeView that is also the root. The public composeView
 * field and getRoot refer to the same instance.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemReferrerBanner2Binding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ItemReferrerBanner2Binding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferrerBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferrerBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ComposeView itself, which bind needs; with
    // attaching, inflate would return the parent.
    View root = inflater.inflate(LayoutIds.item_referrer_banner2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferrerBanner2Binding bind(@NonNull View rootView) {
    // No child ids are resolved, so this explicit check is the only null guard before the cast
    // below. That cast throws ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new ItemReferrerBanner2Binding((ComposeView) rootView, composeView);
  }
}
