/*
 * Gives the loyalty screen typed access to its views: inflate loads the loyalty layout and hands
 * its root to bind. bind looks up sixteen children by id in a fixed order and throws as soon as
 * one is missing. Two fields are not separate lookups: contentLayout is the root itself, and
 * referrerBanner wraps an included layout in its own binding. All references are final and set
 * once, so callers can read them without null checks for as long as the view tree lives.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.CvZenvedexTransactionHistory;
import com.calralia.designsystem.learnmore.CvLearnMore;
import com.calralia.view.CvRankCard;
import com.calralia.loyalty.presentation.components.CvStatusView;
import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.MiniTitleDescView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import com.calralia.loyalty.databinding.ItemReferrerBannerBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentLoyaltyBinding implements ViewBinding {
  /**
   * Same object as contentLayout; kept private and reached through getRoot.
   */
  private final ConstraintLayout rootView;

  public final CalraliaLoading loadingView;

  public final AppBarLayout appBar;

  public final AppCompatButton actionButton;

  public final ConstraintLayout contentLayout;

  public final CvLearnMore learnMoreView;

  public final CvRankCard rankCard;

  public final CvStatusView statusView;

  public final ErrorView errorView;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final AppCompatImageView imageView;

  public final MiniTitleDescView titleDescView;

  public final ItemReferrerBannerBinding referrerBanner;

  public final NestedScrollView scrollView;

  public final AppCompatTextView textView;

  public final Toolbar toolbar;

  public final CvZenvedexTransactionHistory transactionHistory;

  /**
   * Only bind calls this, after all sixteen lookups succeed, so every argument is non-null.
   */
  private FragmentLoyaltyBinding(ConstraintLayout rootView,
      CalraliaLoading loadingView, AppBarLayout appBar,
      AppCompatButton actionButton, ConstraintLayout contentLayout,
      CvLearnMore learnMoreView, CvRankCard rankCard,
      CvStatusView statusView, ErrorView errorView,
      Guideline startGuideline, Guideline endGuideline,
      AppCompatImageView imageView, MiniTitleDescView titleDescView,
      ItemReferrerBannerBinding referrerBanner, NestedScrollView scrollView,
      AppCompatTextView textView, Toolbar toolbar,
      CvZenvedexTransactionHistory transactionHistory) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.learnMoreView = learnMoreView;
    this.rankCard = rankCard;
    this.statusView = statusView;
    this.errorView = errorView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.imageView = imageView;
    this.titleDescView = titleDescView;
    this.referrerBanner = referrerBanner;
    this.scrollView = scrollView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.transactionHistory = transactionHistory;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLoyaltyBinding inflate(LayoutInflater inflater) {
    // No parent means no layout params are generated for the root and nothing is attached; the
    // caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentLoyaltyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. When
    // attachToParent is true the root is added afterwards, and a null parent then fails at
    // addView.
    View root = inflater.inflate(LayoutIds.fragment_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoyaltyBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, and id always holds the
    // id of the lookup that just ran. For example, a layout lacking only rank_card gets past the
    // first four checks and reports rank_card.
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

      id = ViewIds.loyalty_action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // No lookup here: the content layout is the root itself, so this cast and the one on the
      // return line must both hold, and contentLayout and getRoot() return the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.learn_more_view;
      CvLearnMore learnMoreView = (CvLearnMore) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreView == null) {
        break missingId;
      }

      id = ViewIds.rank_card;
      CvRankCard rankCard = (CvRankCard) ViewBindings.findChildViewById(rootView, id);
      if (rankCard == null) {
        break missingId;
      }

      id = ViewIds.status_view;
      CvStatusView statusView = (CvStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds.error_view;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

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

      id = ViewIds.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.title_desc_view;
      MiniTitleDescView titleDescView = (MiniTitleDescView) ViewBindings.findChildViewById(rootView, id);
      if (titleDescView == null) {
        break missingId;
      }

      id = ViewIds.referrer_banner;
      // Fetched as a plain View because it is an included layout's root; ItemReferrerBannerBinding
      // then binds its children, so this lookup must succeed first.
      View referrerBanner = ViewBindings.findChildViewById(rootView, id);
      if (referrerBanner == null) {
        break missingId;
      }
      ItemReferrerBannerBinding referrerBannerBinding = ItemReferrerBannerBinding.bind(referrerBanner);

      id = ViewIds.loyalty_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      // Stored as textView although its id is title_text.
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.transaction_history;
      // Last check: reaching the return means every view was found and matched its cast. A view of
      // the wrong class fails with ClassCastException, not with the missing-view message.
      CvZenvedexTransactionHistory transactionHistory = (CvZenvedexTransactionHistory) ViewBindings.findChildViewById(rootView, id);
      if (transactionHistory == null) {
        break missingId;
      }

      return new FragmentLoyaltyBinding((ConstraintLayout) rootView, loadingView, appBar,
          actionButton, contentLayout, learnMoreView, rankCard, statusView, errorView, startGuideline,
          endGuideline, imageView, titleDescView, referrerBannerBinding, scrollView, textView,
          toolbar, transactionHistory);
    }
    // Converts the numeric id from the failed step into its resource name, so the message shows
    // package:id/name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
