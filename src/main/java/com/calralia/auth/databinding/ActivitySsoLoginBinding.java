/*
 * Binds a frame-rooted layout that holds a ComposeView, which can host Compose UI inside this view
 * hierarchy, together with a loading view. inflate builds the layout and passes its root to bind.
 * bind requires both children and fails with a NullPointerException naming the first absent ID, or
 * casts the root to FrameLayout and stores both references.
 */
package com.calralia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.calralia.designsystem.progressbars.CalraliaLoading;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.AuthIds;
import authresources.AuthLayouts;

public final class ActivitySsoLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CalraliaLoading loadingView;

  private ActivitySsoLoginBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull CalraliaLoading loadingView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters here; attaching happens below when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(AuthLayouts.resLayoutActivitySsoLogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoLoginBinding bind(@NonNull View rootView) {
    int id;
    // The loading view is checked first, so when both children are missing the error names
    // AuthIds.resIdLoading.
    missingId: {
      id = AuthIds.resIdLoading;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AuthIds.resIdComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivitySsoLoginBinding((FrameLayout) rootView, composeView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
