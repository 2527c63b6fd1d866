/*
 * Binds the activity_referrer_tutorial layout to a holder of eight required views plus its root
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which finds each view by
 * id in a fixed order. The first id it cannot find is turned into a NullPointerException carrying
 * that id's resource name. Two fields are filled from ids that differ from their own names:
 * titleText and descriptionText.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

import resources.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReferrerTutorialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final CardView card;

  /**
   * Filled from the tutorialTitleText id, not from the id named titleText.
   */
  public final AppCompatTextView titleText;

  public final LinearLayout indicatorContainer;

  public final PageIndicatorView pageIndicator;

  public final ViewPager2 viewPager;

  /**
   * Filled from the id named titleText, so code that reads this field gets the view the layout
   * tagged with that id.
   */
  public final AppCompatTextView descriptionText;

  public final Toolbar toolbar;

  /**
   * Private; bind calls it only once all eight lookups have returned views.
   */
  private ActivityReferrerTutorialBinding(ConstraintLayout rootView,
      AppBarLayout appBar, CardView card,
      AppCompatTextView titleText, LinearLayout indicatorContainer,
      PageIndicatorView pageIndicator, ViewPager2 viewPager,
      AppCompatTextView descriptionText, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.card = card;
    this.titleText = titleText;
    this.indicatorContainer = indicatorContainer;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityReferrerTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReferrerTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards when asked, so the returned root is the layout's
    // root, not parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_referrer_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReferrerTutorialBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still held in id.
    int id;
    // This layout has no loading indicator lookup, unlike the tutorial and auth holders, so the
    // chain starts at the app bar.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The title uses a tutorial-specific id, while the toolbar below uses the shared toolbar id.
      id = ViewIds.tutorialTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.indicatorContainer;
      LinearLayout indicatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = ViewIds.pageIndicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This id named titleText fills descriptionText. Renaming either the field or the id in one
      // place changes which view a caller gets.
      id = ViewIds.titleText;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws a ClassCastException
      // even when every child was found.
      return new ActivityReferrerTutorialBinding((ConstraintLayout) rootView, appBar, card,
          titleText, indicatorContainer, pageIndicator, viewPager, descriptionText, toolbar);
    }
    // Reached only by a break, so id holds the first absent view's id. If both card and viewPager
    // are missing, the message names card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
