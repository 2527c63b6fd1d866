/*
 * Binds the activity_referrer layout to an object that holds twenty-eight required child views
 * plus the root CoordinatorLayout. inflate builds the tree and passes its root to bind. bind looks
 * up each child under the root in a fixed order, breaking out at the first absent id, which is
 * turned into a NullPointerException carrying that id's resource name. Only after every lookup
 * succeeds does bind call the private constructor. Callers then read the views from the public
 * final fields, and the root through getRoot.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import resources.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public view field is set once by the constructor and holds a view that bind found under the
 * root.
 */
public final class ActivityReferrerBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CalraliaLoading loadingIndicator;

  /**
   * Filled from the referrerAppBar id, not the plain appBar id that bind uses in the auth and
   * child layouts.
   */
  public final AppBarLayout appBar;

  /**
   * Typed as a plain View because bind takes it from findChildViewById without a cast. The same
   * holds for headerSpacer, cardDivider, sectionDivider and footerDivider. Any view class under
   * those ids is accepted, and only its absence can fail.
   */
  public final View headerDivider;

  public final View headerSpacer;

  public final AppCompatButton primaryButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CardView referralCard;

  public final View cardDivider;

  public final View sectionDivider;

  public final View footerDivider;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView copyIcon;

  public final RecyclerView rewardsList;

  public final RecyclerView historyList;

  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Filled from referrerToolbar. titleText below likewise comes from referrerTitleText, while the
   * other text ids have no referrer prefix.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  public final AppCompatButton secondaryButton;

  public final AppCompatTextView codeLabel;

  public final TextView codeValue;

  /**
   * Declared as TextView, as are subtitleText, descriptionText, codeValue and footnoteText. The
   * views behind those ids may be any TextView subclass without failing the cast.
   */
  public final TextView statusText;

  /**
   * The three step texts are AppCompatTextView fields, each looked up under its own id, so the
   * cast fails if the layout uses a plain TextView there.
   */
  public final AppCompatTextView stepOneText;

  public final AppCompatTextView stepTwoText;

  public final AppCompatTextView stepThreeText;

  public final TextView footnoteText;

  public final AppCompatButton actionButton;

  /**
   * Takes 29 arguments by position. Several share a type: five View, five TextView, five
   * AppCompatTextView, three AppCompatButton, two AppCompatImageView and two RecyclerView.
   * Swapping two of the same type would still compile but store the wrong view in a field.
   */
  private ActivityReferrerBinding(CoordinatorLayout rootView,
      CalraliaLoading loadingIndicator, AppBarLayout appBar,
      View headerDivider, View headerSpacer, AppCompatButton primaryButton,
      CollapsingToolbarLayout collapsingToolbar, CardView referralCard,
      View cardDivider, View sectionDivider, View footerDivider,
      AppCompatImageView shareIcon, AppCompatImageView copyIcon,
      RecyclerView rewardsList, RecyclerView historyList,
      ShimmerFrameLayout shimmerContainer, Toolbar toolbar,
      AppCompatTextView titleText, TextView subtitleText,
      TextView descriptionText, AppCompatButton secondaryButton,
      AppCompatTextView codeLabel, TextView codeValue,
      TextView statusText, AppCompatTextView stepOneText,
      AppCompatTextView stepTwoText, AppCompatTextView stepThreeText,
      TextView footnoteText, AppCompatButton actionButton) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.appBar = appBar;
    this.headerDivider = headerDivider;
    this.headerSpacer = headerSpacer;
    this.primaryButton = primaryButton;
    this.collapsingToolbar = collapsingToolbar;
    this.referralCard = referralCard;
    this.cardDivider = cardDivider;
    this.sectionDivider = sectionDivider;
    this.footerDivider = footerDivider;
    this.shareIcon = shareIcon;
    this.copyIcon = copyIcon;
    this.rewardsList = rewardsList;
    this.historyList = historyList;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.secondaryButton = secondaryButton;
    this.codeLabel = codeLabel;
    this.codeValue = codeValue;
    this.statusText = statusText;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.stepThreeText = stepThreeText;
    this.footnoteText = footnoteText;
    this.actionButton = actionButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityReferrerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReferrerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand, so root is the layout's own root view. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.activity_referrer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReferrerBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still held in id.
    int id;
    // Success returns from inside this block, so the code after it runs only after a break. The id
    // last written before the break is the one that was not found.
    missingId: {
      id = ViewIds.loadingIndicator;
      CalraliaLoading loadingIndicator = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The app bar is searched under the referrer-specific id, so a layout that only has the
      // shared appBar id fails here.
      id = ViewIds.referrerAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.headerDivider;
      // No cast is applied, so a view of any type under headerDivider passes, and the null check
      // is the only way to fail.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ViewIds.headerSpacer;
      View headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The cast to CollapsingToolbarLayout throws a ClassCastException if another view type
      // carries this id. That is a different exception from the missing-view one below.
      id = ViewIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ViewIds.referralCard;
      CardView referralCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (referralCard == null) {
        break missingId;
      }

      id = ViewIds.cardDivider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = ViewIds.sectionDivider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = ViewIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = ViewIds.shareIcon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ViewIds.copyIcon;
      AppCompatImageView copyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = ViewIds.rewardsList;
      RecyclerView rewardsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = ViewIds.historyList;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // The shimmer container is required like every other view here, so a layout without it
      // cannot be bound at all.
      id = ViewIds.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = ViewIds.referrerToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.referrerTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.codeLabel;
      AppCompatTextView codeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = ViewIds.codeValue;
      TextView codeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.stepOneText;
      AppCompatTextView stepOneText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = ViewIds.stepTwoText;
      AppCompatTextView stepTwoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = ViewIds.stepThreeText;
      AppCompatTextView stepThreeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = ViewIds.footnoteText;
      TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. The root is cast to
      // CoordinatorLayout, and a different root type throws a ClassCastException here, after all
      // lookups succeeded.
      return new ActivityReferrerBinding((CoordinatorLayout) rootView, loadingIndicator, appBar,
          headerDivider, headerSpacer, primaryButton, collapsingToolbar, referralCard, cardDivider,
          sectionDivider, footerDivider, shareIcon, copyIcon, rewardsList, historyList,
          shimmerContainer, toolbar, titleText, subtitleText, descriptionText, secondaryButton,
          codeLabel, codeValue, statusText, stepOneText, stepTwoText, stepThreeText, footnoteText,
          actionButton);
    }
    // With twenty-eight lookups, only the first absent one is reported. If subtitleText and
    // actionButton are both missing, the message names subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
