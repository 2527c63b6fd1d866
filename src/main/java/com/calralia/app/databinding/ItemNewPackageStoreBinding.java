/*
 * Binds a layout whose root view is itself a ComposeView. composeView and getRoot return that same
 * object, and no child ids are searched.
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

public final class ItemNewPackageStoreBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ItemNewPackageStoreBinding(@NonNull ComposeView rootView,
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
  public static ItemNewPackageStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPackageStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout params; attaching is left to addView below.
    View root = inflater.inflate(LayoutIds.item_new_package_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPackageStoreBinding bind(@NonNull View rootView) {
    // With no id lookups there is no missing-view message, so a null root is reported by this
    // check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ComposeView fails this cast with ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new ItemNewPackageStoreBinding((ComposeView) rootView, composeView);
  }
}
