/*
 * Binds the activity_tutorial layout to a holder of a loading indicator, two buttons, a page
 * indicator and a pager, plus the root ConstraintLayout. inflate builds the tree and passes its
 * root to bind. bind looks up the five views in order and stops at the first absent id with a
 * NullPointerException naming it. The holder has no app bar, toolbar or title fields.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.rd.PageIndicatorView;

import resources.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CalraliaLoading loadingIndicator;

  public final AppCompatButton nextButton;

  public final PageIndicatorView pageIndicator;

  /**
   * Filled from the tutorialPager id, not from the viewPager id that bind uses in the referrer
   * tutorial holder.
   */
  public final ViewPager2 viewPager;

  public final AppCompatButton skipButton;

  /**
   * Private; reached only from bind once every lookup has succeeded.
   */
  private ActivityTutorialBinding(ConstraintLayout rootView,
      CalraliaLoading loadingIndicator, AppCompatButton nextButton,
      PageIndicatorView pageIndicator, ViewPager2 viewPager,
      AppCompatButton skipButton) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.skipButton = skipButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added to parent by hand, so a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTutorialBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still held in id.
    int id;
    missingId: {
      id = ViewIds.loadingIndicator;
      CalraliaLoading loadingIndicator = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.nextButton;
      AppCompatButton nextButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.pageIndicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The pager uses its own tutorial id, so a layout whose pager carries the shared viewPager
      // id fails here.
      id = ViewIds.tutorialPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.skipButton;
      AppCompatButton skipButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a different root type throws a
      // ClassCastException after all lookups passed.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, loadingIndicator, nextButton,
          pageIndicator, viewPager, skipButton);
    }
    // If both the next and skip buttons are missing, the break at nextButton comes first, so only
    // that id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
