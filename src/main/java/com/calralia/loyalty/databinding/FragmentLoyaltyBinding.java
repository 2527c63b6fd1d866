/*
 * Wraps the loyalty screen layout, LayoutIds.fragment_loyalty, in an object that holds a typed
 * reference to each of its views, so callers need no lookups of their own. Both inflate methods
 * inflate the layout and pass the root to bind. bind looks up each required child by its ViewIds
 * entry in a fixed order and builds the binding only when every one is found. The referrer banner
 * is bound by calling ItemReferrerBannerBinding.bind, so the views inside it are checked as well.
 * A missing view ends binding with a NullPointerException that names the first absent id.
 */
package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.MiniTitleDescView;
import com.calralia.designsystem.learnmore.CvLearnMore;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.loyalty.presentation.components.CvZenvedexTransactionHistory;
import com.calralia.loyalty.presentation.components.CvRankCard;
import com.calralia.loyalty.presentation.components.CvStatusView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Instances are made only through bind, so every public field points to a view that was present in
 * the inflated tree. The fields are final and are not refreshed if the hierarchy changes later.
 */
public final class FragmentLoyaltyBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind requires it to be a ConstraintLayout and casts it
   * as one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton button;

  /**
   * Not looked up by id: bind sets it to the root view itself, so container and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CvLearnMore learnMore;

  @NonNull
  public final CvRankCard rankCard;

  @NonNull
  public final CvStatusView statusView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MiniTitleDescView miniTitleDesc;

  /**
   * Holds a nested binding for the included banner rather than a view; referrerBanner.getRoot()
   * reaches the banner root, which that binding casts to CardView.
   */
  @NonNull
  public final ItemReferrerBannerBinding referrerBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CvZenvedexTransactionHistory transactionHistory;

  private FragmentLoyaltyBinding(@NonNull ConstraintLayout rootView, @NonNull CalraliaLoading loading,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout container, @NonNull CvLearnMore learnMore,
      @NonNull CvRankCard rankCard, @NonNull CvStatusView statusView,
      @NonNull ErrorView errorView, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView imageView, @NonNull MiniTitleDescView miniTitleDesc,
      @NonNull ItemReferrerBannerBinding referrerBanner, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView textView, @NonNull Toolbar toolbar,
      @NonNull CvZenvedexTransactionHistory transactionHistory) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.button = button;
    this.container = container;
    this.learnMore = learnMore;
    this.rankCard = rankCard;
    this.statusView = statusView;
    this.errorView = errorView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.miniTitleDesc = miniTitleDesc;
    this.referrerBanner = referrerBanner;
    this.scrollView = scrollView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.transactionHistory = transactionHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params and the returned view
    // stays the layout root rather than the parent. Any attaching is done by the addView below.
    View root = inflater.inflate(LayoutIds.fragment_loyalty, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so when a lookup fails and the block is left, it names
    // exactly the view that was missing.
    int id;
    // Any missing required view breaks out to the exception below.
    missingId: {
      id = ViewIds.loading;
      // Each lookup returns null when no view under rootView has the id. Lookups run in this
      // order, so when several views are missing only the first in this order is reported.
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root doubles as the container. If the layout root is not a ConstraintLayout, this cast
      // throws ClassCastException instead of the missing-view error, and only after loading,
      // appBar and button were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.learnMore;
      CvLearnMore learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = ViewIds.rankCard;
      CvRankCard rankCard = ViewBindings.findChildViewById(rootView, id);
      if (rankCard == null) {
        break missingId;
      }

      id = ViewIds.statusView;
      CvStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.miniTitleDesc;
      MiniTitleDescView miniTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (miniTitleDesc == null) {
        break missingId;
      }

      id = ViewIds.referrerBanner;
      // Looked up as a plain View because only the nested binding below needs its concrete type.
      View referrerBanner = ViewBindings.findChildViewById(rootView, id);
      if (referrerBanner == null) {
        break missingId;
      }
      // Delegates to the banner binding, which checks bannerImageView and bannerTextView inside
      // the banner. If either is absent, that binding's own NullPointerException propagates from
      // here and names the inner id, not referrerBanner.
      ItemReferrerBannerBinding binding_referrerBanner = ItemReferrerBannerBinding.bind(referrerBanner);

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.transactionHistory;
      CvZenvedexTransactionHistory transactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistory == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView is passed twice, as the private
      // root and as container.
      return new FragmentLoyaltyBinding((ConstraintLayout) rootView, loading, appBar, button,
          container, learnMore, rankCard, statusView, errorView, guideline, guideline2, imageView,
          miniTitleDesc, binding_referrerBanner, scrollView, textView, toolbar, transactionHistory);
    }
    // Reached only through a break. For example, if every view before toolbar is found but toolbar
    // is not, id equals ViewIds.toolbar and the message ends with its full package:id/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
