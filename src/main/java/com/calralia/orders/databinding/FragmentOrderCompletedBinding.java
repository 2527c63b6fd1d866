/*
 * Wraps the views of the fragment_order_completed layout so callers use typed, non-null fields
 * instead of looking views up by id. Both inflate overloads end in bind. bind looks up each
 * required child in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name. Only when all twenty-five children are found does it build the binding. The
 * binding keeps nothing but these final references into the view tree it was built from.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.orders.presentation.components.CvZenvedexBanner;
import com.calralia.orders.presentation.components.CvLoyaltyStatus;
import com.calralia.orders.presentation.components.CvPaymentDetail;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Ids;
import app.res.LayoutIds;

public final class FragmentOrderCompletedBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, and it is the same
   * object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView card;

  /**
   * Unlike the detail and item bindings, contentLayout here is found as a child by id, so it is a
   * different view from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CvZenvedexBanner zenvedexBanner;

  @NonNull
  public final CvLoyaltyStatus loyaltyStatus;

  @NonNull
  public final CvPaymentDetail paymentDetail;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ComposeView secondComposeView;

  @NonNull
  public final StickyButton stickyButton;

  /**
   * The field name and the id differ: headerText is filled from the view whose id is titleText, so
   * renaming that id in the layout is what breaks this field.
   */
  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself does no checks and only stores references.
   */
  private FragmentOrderCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar, @NonNull CardView card,
      @NonNull ConstraintLayout contentLayout, @NonNull CvZenvedexBanner zenvedexBanner,
      @NonNull CvLoyaltyStatus loyaltyStatus, @NonNull CvPaymentDetail paymentDetail,
      @NonNull ErrorView errorView, @NonNull Group group, @NonNull Guideline guideline,
      @NonNull Guideline secondGuideline, @NonNull AppCompatImageView imageView,
      @NonNull ComposeView composeView, @NonNull NestedScrollView scrollView,
      @NonNull ComposeView secondComposeView, @NonNull StickyButton stickyButton,
      @NonNull AppCompatTextView headerText, @NonNull Toolbar toolbar, @NonNull Barrier barrier,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull AppCompatTextView textFour, @NonNull AppCompatTextView textFive) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.card = card;
    this.contentLayout = contentLayout;
    this.zenvedexBanner = zenvedexBanner;
    this.loyaltyStatus = loyaltyStatus;
    this.paymentDetail = paymentDetail;
    this.errorView = errorView;
    this.group = group;
    this.guideline = guideline;
    this.secondGuideline = secondGuideline;
    this.imageView = imageView;
    this.composeView = composeView;
    this.scrollView = scrollView;
    this.secondComposeView = secondComposeView;
    this.stickyButton = stickyButton;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.barrier = barrier;
    this.shimmerLayout = shimmerLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  /**
   * Returns the same root that bind received; this is the view to hand to whatever hosts the
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentOrderCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view itself when asked. With
   * attachToRoot true, LayoutInflater would return the parent instead of the layout's own root,
   * and bind must receive the layout's root.
   */
  @NonNull
  public static FragmentOrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root that suit the
    // parent's type, even though the view is not attached yet.
    View root = inflater.inflate(LayoutIds.fragment_order_completed, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree was inflated from this layout. Each lookup uses
   * ViewBindings.findChildViewById, which searches the root's descendants and not the root itself.
   */
  @NonNull
  public static FragmentOrderCompletedBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below. The return inside
    // is reached only when every lookup found its view.
    missingId: {
      id = Ids.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = Ids.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.zenvedexBanner;
      CvZenvedexBanner zenvedexBanner = ViewBindings.findChildViewById(rootView, id);
      if (zenvedexBanner == null) {
        break missingId;
      }

      id = Ids.loyaltyStatus;
      CvLoyaltyStatus loyaltyStatus = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyStatus == null) {
        break missingId;
      }

      id = Ids.paymentDetail;
      CvPaymentDetail paymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetail == null) {
        break missingId;
      }

      id = Ids.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = Ids.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = Ids.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = Ids.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = Ids.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = Ids.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.secondComposeView;
      ComposeView secondComposeView = ViewBindings.findChildViewById(rootView, id);
      if (secondComposeView == null) {
        break missingId;
      }

      id = Ids.stickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = Ids.titleText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = Ids.textOne;
      AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = Ids.textTwo;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = Ids.textThree;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = Ids.textFour;
      AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = Ids.textFive;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentOrderCompletedBinding((ConstraintLayout) rootView, loading, appBar, card,
          contentLayout, zenvedexBanner, loyaltyStatus, paymentDetail, errorView, group, guideline,
          secondGuideline, imageView, composeView, scrollView, secondComposeView, stickyButton,
          headerText, toolbar, barrier, shimmerLayout, textOne, textTwo, textThree, textFour,
          textFive);
    }
    // Turns the numeric id into its full resource name for the message. Lookups run in declaration
    // order: if both card and toolbar are absent, card is checked first, so the message names
    // card.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between layout and binding at bind time, so no caller ever receives a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
