/*
 * Binds a dialog layout whose FrameLayout root holds a single ComposeView, rewardsView, which can
 * host Compose content. inflate builds the tree and calls bind, which looks up rewardsView and
 * throws a NullPointerException naming the ID if it is absent.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class DialogZenvedexRewardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView rewardsView;

  private DialogZenvedexRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView rewardsView) {
    this.rootView = rootView;
    this.rewardsView = rewardsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZenvedexRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZenvedexRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(LayoutIds.dialogZenvedexRewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZenvedexRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.rewardsView;
      ComposeView rewardsView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; otherwise
      // ClassCastException is thrown rather than the missing-view error.
      return new DialogZenvedexRewardsBinding((FrameLayout) rootView, rewardsView);
    }
    // Only rewardsView is looked up, so this always resolves its ID to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
