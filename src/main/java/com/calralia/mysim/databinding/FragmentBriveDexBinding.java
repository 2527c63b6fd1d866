/*
 * Binds the views of the fragment_sim_detail layout, whose root is a CoordinatorLayout, to typed
 * fields. Both inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * required child by id, wraps the offline-mode splash in its own binding, and builds the instance
 * only when every view is present.
 */
package com.calralia.mysim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calvania.calralia.R;
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentBriveDexBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CalraliaLoading loadingView;

  /**
   * This is not a view but the binding made from the view with id offlineModeSplash, and it gives
   * access to that included layout's own children.
   */
  @NonNull
  public final OfflineModeSplashBinding offlineModeSplash;

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentBriveDexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView iconImage, @NonNull OfflineModeSplashBinding offlineModeSplash,
      @NonNull ComposeView composeView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBarLayout = appBarLayout;
    this.iconImage = iconImage;
    this.offlineModeSplash = offlineModeSplash;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBriveDexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBriveDexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach the root, so parent only supplies layout params.
    // Attachment happens on the next line, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sim_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriveDexBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loadingView;
      // Lookups run in a fixed order, so when several views are missing, only the first one
      // checked is named in the error.
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The app bar, toolbar and title use ids prefixed with briveDex, while the fields keep the
      // short names.
      id = R.id.briveDexAppBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.offlineModeSplash;
      View offlineModeSplash = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeSplash == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, so its children are reached
      // through offlineModeSplash rather than through fields here.
      OfflineModeSplashBinding binding_offlineModeSplash = OfflineModeSplashBinding.bind(offlineModeSplash);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.briveDexToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.briveDexTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentBriveDexBinding((CoordinatorLayout) rootView, loadingView, appBarLayout,
          iconImage, binding_offlineModeSplash, composeView, toolbar, titleText);
    }
    // Only a break reaches this point, with id holding the view that was not found, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
