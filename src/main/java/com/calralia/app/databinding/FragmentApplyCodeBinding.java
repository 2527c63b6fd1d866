/*
 * Binds the fragment_apply_code layout by resolving seven required children under a
 * ConstraintLayout root and keeping them in public final fields. The children are a loading
 * indicator, an app bar with its toolbar and title, and three custom views. inflate passes the
 * inflated root to bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first absent one. No child here is wrapped in a nested binding.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.CvApplyCodeView;
import com.calralia.view.CvDividerTitle;
import com.calralia.view.CvUseZenvedex;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentApplyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Custom views are held as themselves. bind never looks inside them, so their inner structure is
   * not checked here.
   */
  @NonNull
  public final CvApplyCodeView applyCodeView;

  @NonNull
  public final CvDividerTitle dividerTitle;

  /**
   * This title sits next to the toolbar but is looked up from the root on its own. bind does not
   * check where it is nested, only that it exists under the root.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CvUseZenvedex useZenvedex;

  private FragmentApplyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
      @NonNull CvApplyCodeView applyCodeView, @NonNull CvDividerTitle dividerTitle,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar,
      @NonNull CvUseZenvedex useZenvedex) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.applyCodeView = applyCodeView;
    this.dividerTitle = dividerTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.useZenvedex = useZenvedex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when the view is not attached, so the inflater can build the
    // root's layout params from it. With a null parent none are set.
    View root = inflater.inflate(LayoutIds.fragment_apply_code, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Order is loading, app_bar, apply_code_view, divider_title, title, toolbar, use_zenvedex.
      // If both title and toolbar are missing, the message names title, since it is checked first.
      id = ResourceIds.loading;
      CalraliaLoading loading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.apply_code_view;
      CvApplyCodeView applyCodeView = (CvApplyCodeView) ViewBindings.findChildViewById(rootView, id);
      if (applyCodeView == null) {
        break missingId;
      }

      id = ResourceIds.divider_title;
      CvDividerTitle dividerTitle = (CvDividerTitle) ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = ResourceIds.title;
      // A view that has this id but is not an AppCompatTextView fails with ClassCastException, not
      // the missing-view exception.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.use_zenvedex;
      CvUseZenvedex useZenvedex = (CvUseZenvedex) ViewBindings.findChildViewById(rootView, id);
      if (useZenvedex == null) {
        break missingId;
      }

      // From here every field is non-null, because any failed lookup has already left the block.
      return new FragmentApplyCodeBinding((ConstraintLayout) rootView, loading, appBar,
          applyCodeView, dividerTitle, title, toolbar, useZenvedex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
