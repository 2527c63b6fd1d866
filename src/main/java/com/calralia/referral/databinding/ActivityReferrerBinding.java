/*
 * Turns the activity_referrer layout into typed view references. inflate builds the tree from
 * LayoutIds.activity_referrer, attaches it to a parent if asked, and passes the root to bind. bind
 * looks up twenty-eight children by their ViewIds constants and hands them, with the root, to the
 * private constructor. Every lookup must succeed, so a binding either has a non-null reference in
 * every field or is never created; the first missing id ends the chain with an exception.
 */
package com.calralia.referral.databinding;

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

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the view binding for <code>activity_referrer</code>.
 */
public final class ActivityReferrerBinding implements ViewBinding {
  /**
   * Holds the inflated layout root as the CoordinatorLayout it was cast to in bind. It is private
   * and reached only through getRoot.
   */
  private final CoordinatorLayout root;

  /**
   * Each view field is public and final and is set once in the constructor from a lookup in bind,
   * so it points at the same view for the whole life of the binding.
   */
  public final CalraliaLoading loading;

  public final AppBarLayout appBar;

  /**
   * firstView, secondView and thirdView to fifthView are typed as plain View, so only View methods
   * work on them without a cast. They come from the ids headerDivider, headerSpacer, cardDivider,
   * sectionDivider and footerDivider, in that order.
   */
  public final View firstView;

  public final View secondView;

  /**
   * actionButton holds the view with id primaryButton, while the id actionButton is bound to
   * buttonTwo. Go by the ids used in bind, not by the field names.
   */
  public final AppCompatButton actionButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CardView card;

  public final View thirdView;

  public final View fourthView;

  public final View fifthView;

  public final AppCompatImageView imageLeft;

  public final AppCompatImageView imageRight;

  /**
   * recyclerView is bound to id rewardsList and recyclerView2 to id historyList.
   */
  public final RecyclerView recyclerView;

  public final RecyclerView recyclerView2;

  public final ShimmerFrameLayout shimmer;

  public final Toolbar toolbar;

  public final AppCompatTextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final AppCompatButton button;

  public final AppCompatTextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final AppCompatTextView textSeven;

  public final AppCompatTextView textEight;

  public final AppCompatTextView textNine;

  public final TextView textTen;

  public final AppCompatButton buttonTwo;

  /**
   * The constructor is private, so an instance can only come from bind, directly or through
   * inflate, and every argument has already passed its null check there. Many parameters share a
   * type, so a swapped pair in the call from bind would still compile; keep that call in this
   * exact order.
   */
  private ActivityReferrerBinding(CoordinatorLayout root, CalraliaLoading loading,
      AppBarLayout appBar, View firstView, View secondView,
      AppCompatButton actionButton, CollapsingToolbarLayout collapsingToolbar,
      CardView card, View thirdView, View fourthView,
      View fifthView, AppCompatImageView imageLeft,
      AppCompatImageView imageRight, RecyclerView recyclerView,
      RecyclerView recyclerView2, ShimmerFrameLayout shimmer,
      Toolbar toolbar, AppCompatTextView textOne, TextView textTwo,
      TextView textThree, AppCompatButton button,
      AppCompatTextView textFour, TextView textFive, TextView textSix,
      AppCompatTextView textSeven, AppCompatTextView textEight,
      AppCompatTextView textNine, TextView textTen,
      AppCompatButton buttonTwo) {
    this.root = root;
    this.loading = loading;
    this.appBar = appBar;
    this.firstView = firstView;
    this.secondView = secondView;
    this.actionButton = actionButton;
    this.collapsingToolbar = collapsingToolbar;
    this.card = card;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.button = button;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.buttonTwo = buttonTwo;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and no attach, so the caller must add getRoot to the view hierarchy
   * itself.
   */
  public static ActivityReferrerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReferrerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given so LayoutInflater can build layout parameters for the root. Attach is
    // always false here and done by hand below, because inflating with attach set to true returns
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(LayoutIds.activity_referrer, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and reuses id to remember which one is being
   * checked. Each successful lookup nests one level deeper, and only the innermost level, reached
   * when all twenty-eight are found, builds the binding.
   */
  public static ActivityReferrerBinding bind(View rootView) {
    int id = ViewIds.loadingIndicator;
    // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
    // returns null when no child has the id. That null is what the nested checks test.
    CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
    if (loading != null) {
    id = ViewIds.referrerAppBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
    id = ViewIds.headerDivider;
    View firstView = ViewBindings.findChildViewById(rootView, id);
    if (firstView != null) {
    id = ViewIds.headerSpacer;
    View secondView = ViewBindings.findChildViewById(rootView, id);
    if (secondView != null) {
    id = ViewIds.primaryButton;
    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
    id = ViewIds.collapsingToolbar;
    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
    if (collapsingToolbar != null) {
    id = ViewIds.referralCard;
    CardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
    id = ViewIds.cardDivider;
    View thirdView = ViewBindings.findChildViewById(rootView, id);
    if (thirdView != null) {
    id = ViewIds.sectionDivider;
    View fourthView = ViewBindings.findChildViewById(rootView, id);
    if (fourthView != null) {
    id = ViewIds.footerDivider;
    View fifthView = ViewBindings.findChildViewById(rootView, id);
    if (fifthView != null) {
    id = ViewIds.shareIcon;
    AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
    if (imageLeft != null) {
    id = ViewIds.copyIcon;
    AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
    if (imageRight != null) {
    id = ViewIds.rewardsList;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
    id = ViewIds.historyList;
    RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView2 != null) {
    id = ViewIds.shimmerContainer;
    ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
    if (shimmer != null) {
    id = ViewIds.referrerToolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
    id = ViewIds.referrerTitleText;
    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
    if (textOne != null) {
    id = ViewIds.subtitleText;
    TextView textTwo = ViewBindings.findChildViewById(rootView, id);
    if (textTwo != null) {
    id = ViewIds.descriptionText;
    TextView textThree = ViewBindings.findChildViewById(rootView, id);
    if (textThree != null) {
    id = ViewIds.secondaryButton;
    AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
    id = ViewIds.codeLabel;
    AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
    if (textFour != null) {
    id = ViewIds.codeValue;
    TextView textFive = ViewBindings.findChildViewById(rootView, id);
    if (textFive != null) {
    id = ViewIds.statusText;
    TextView textSix = ViewBindings.findChildViewById(rootView, id);
    if (textSix != null) {
    id = ViewIds.stepOneText;
    AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, id);
    if (textSeven != null) {
    id = ViewIds.stepTwoText;
    AppCompatTextView textEight = ViewBindings.findChildViewById(rootView, id);
    if (textEight != null) {
    id = ViewIds.stepThreeText;
    AppCompatTextView textNine = ViewBindings.findChildViewById(rootView, id);
    if (textNine != null) {
    id = ViewIds.footnoteText;
    TextView textTen = ViewBindings.findChildViewById(rootView, id);
    if (textTen != null) {
    id = ViewIds.actionButton;
    AppCompatButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
    if (buttonTwo != null) {
    // rootView is cast to CoordinatorLayout, so binding any other root type throws
    // ClassCastException even after every child was found.
    return new ActivityReferrerBinding((CoordinatorLayout) rootView, loading, appBar, firstView,
        secondView, actionButton, collapsingToolbar, card, thirdView, fourthView, fifthView,
        imageLeft, imageRight, recyclerView, recyclerView2, shimmer, toolbar, textOne, textTwo,
        textThree, button, textFour, textFive, textSix, textSeven, textEight, textNine, textTen,
        buttonTwo);
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    // Reached only after a lookup returned null, and id still holds that lookup's constant. The
    // message therefore names the first missing view in lookup order: if both referralCard and
    // referrerToolbar are absent, the chain stops at referralCard, which is checked seventh, and
    // only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
