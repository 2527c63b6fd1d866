/*
 * Gives the loyalty tutorial screen typed access to its views: inflate loads the tutorial layout
 * and passes its root to bind. bind finds the loading view, app bar, guidelines, title, indicator
 * row and view pager by id and throws on the first one missing. contentLayout needs no lookup
 * because it is the root itself.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.loyalty.presentation.components.CvAnimatedViewPager;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentLoyaltyTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CalraliaLoading loadingView;

  public final AppBarLayout appBar;

  public final ConstraintLayout contentLayout;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final AppCompatTextView titleText;

  public final LinearLayout indicatorLayout;

  public final CvAnimatedViewPager viewPager;

  private FragmentLoyaltyTutorialBinding(ConstraintLayout rootView,
      CalraliaLoading loadingView, AppBarLayout appBar,
      ConstraintLayout contentLayout, Guideline startGuideline,
      Guideline endGuideline, AppCompatTextView titleText,
      LinearLayout indicatorLayout, CvAnimatedViewPager viewPager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.indicatorLayout = indicatorLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object as contentLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached and has no parent-generated layout
   * params.
   */
  public static FragmentLoyaltyTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoyaltyTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root that bind expects; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.fragment_loyalty_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoyaltyTutorialBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just searched. If only view_pager is
    // absent, all six earlier checks pass and the message names view_pager.
    missingId: {
      id = ViewIds.loading_view;
      CalraliaLoading loadingView = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The content layout is the root cast to ConstraintLayout, not a looked-up child.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      // Each cast expects the found view to be this class or a subclass; otherwise
      // ClassCastException is thrown rather than the missing-view error.
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The indicator row, a LinearLayout, is looked up by its own id (not the toolbar's).
      id = ViewIds.linearLayout;
      LinearLayout indicatorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      CvAnimatedViewPager viewPager = (CvAnimatedViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLoyaltyTutorialBinding((ConstraintLayout) rootView, loadingView, appBar,
          contentLayout, startGuideline, endGuideline, titleText, indicatorLayout, viewPager);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
