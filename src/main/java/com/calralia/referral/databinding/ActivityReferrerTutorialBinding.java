/*
 * Turns the activity_referrer_tutorial layout into typed references to eight required children. It
 * works like the other bindings: inflate feeds bind, and bind returns a fully populated instance
 * or throws on the first missing id.
 */
package com.calralia.referral.databinding;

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

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the view binding for <code>activity_referrer_tutorial</code>.
 */
public final class ActivityReferrerTutorialBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final CardView card;

  /**
   * textOne is bound to id tutorialTitleText and textTwo to id titleText, so the numbering follows
   * lookup order, not the id names.
   */
  public final AppCompatTextView textOne;

  public final LinearLayout indicatorContainer;

  public final PageIndicatorView pageIndicator;

  public final ViewPager2 viewPager;

  public final AppCompatTextView textTwo;

  public final Toolbar toolbar;

  /**
   * The constructor is private, so every argument has already been null-checked in bind. The call
   * there must keep this parameter order.
   */
  private ActivityReferrerTutorialBinding(ConstraintLayout root,
      AppBarLayout appBar, CardView card, AppCompatTextView textOne,
      LinearLayout indicatorContainer, PageIndicatorView pageIndicator,
      ViewPager2 viewPager, AppCompatTextView textTwo,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.card = card;
    this.textOne = textOne;
    this.indicatorContainer = indicatorContainer;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.textTwo = textTwo;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent or attach, so the caller attaches getRoot itself.
   */
  public static ActivityReferrerTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReferrerTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout root, not the parent; attaching,
    // when asked, is done by hand on the next line and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_referrer_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds appBar, card, textOne, indicatorContainer, pageIndicator, viewPager, textTwo and toolbar
   * in that order. Each lookup runs only if the previous one returned non-null.
   */
  public static ActivityReferrerTutorialBinding bind(View rootView) {
    int id = ViewIds.appBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
    id = ViewIds.card;
    CardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
    id = ViewIds.tutorialTitleText;
    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
    if (textOne != null) {
    id = ViewIds.indicatorContainer;
    LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
    if (indicatorContainer != null) {
    id = ViewIds.pageIndicator;
    PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
    if (pageIndicator != null) {
    id = ViewIds.viewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager != null) {
    id = ViewIds.titleText;
    AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
    if (textTwo != null) {
    id = ViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
    // The cast to ConstraintLayout throws ClassCastException if rootView has a different type.
    return new ActivityReferrerTutorialBinding((ConstraintLayout) rootView, appBar, card, textOne,
        indicatorContainer, pageIndicator, viewPager, textTwo, toolbar);
    }
    }
    }
    }
    }
    }
    }
    }
    // id still holds the constant of the lookup that returned null. If viewPager and toolbar were
    // both missing, the message names viewPager, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
