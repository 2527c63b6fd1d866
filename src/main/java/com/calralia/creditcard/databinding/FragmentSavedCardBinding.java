/*
 * Gives typed access to the views of the LayoutIds.fragmentSavedCard layout. A caller either
 * inflates that layout through an inflate overload or hands an existing tree to bind, and both
 * routes finish in bind. bind resolves nine children by id and stores them, together with the
 * root, in a single object that never changes afterwards. getRoot exposes the root
 * ConstraintLayout to whatever hosts the layout.
 */
package com.calralia.creditcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.views.StickyButton;
import com.calralia.creditcard.presentation.components.CreditCardsView;
import com.calralia.designsystem.CvSecurityInformation;
import com.calralia.designsystem.ErrorView;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Only the static bind can construct this class, so any instance has all nine views present.
 */
public final class FragmentSavedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CvSecurityInformation securityInformation;

  @NonNull
  public final CreditCardsView creditCardsView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSavedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBarLayout,
      @NonNull CvSecurityInformation securityInformation, @NonNull CreditCardsView creditCardsView,
      @NonNull ErrorView errorView, @NonNull ScrollView scrollView,
      @NonNull StickyButton stickyButton, @NonNull AppCompatTextView titleView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBarLayout = appBarLayout;
    this.securityInformation = securityInformation;
    this.creditCardsView = creditCardsView;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.stickyButton = stickyButton;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload neither attaches the root nor uses a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call yields the inflated root itself. If true were passed,
    // the parent would be returned instead and given to bind.
    View root = inflater.inflate(LayoutIds.fragmentSavedCard, parent, false);
    // Adding the root manually after inflation has the same effect as attaching during inflate,
    // but keeps root pointing at the layout. This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, which names its id.
    int id;
    // The lookups run in a fixed order, and the first one that fails ends the block with id set to
    // that view's id. For example, if the error view is missing, id is ViewIds.errorView, and the
    // scroll view, sticky button, title and toolbar are never searched.
    missingId: {
      id = ViewIds.loadingView;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.securityInformation;
      CvSecurityInformation securityInformation = ViewBindings.findChildViewById(rootView, id);
      if (securityInformation == null) {
        break missingId;
      }

      id = ViewIds.creditCardsView;
      CreditCardsView creditCardsView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardsView == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.stickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentSavedCardBinding((ConstraintLayout) rootView, loadingView, appBarLayout,
          securityInformation, creditCardsView, errorView, scrollView, stickyButton, titleView,
          toolbar);
    }
    // Only a failed lookup gets here. getResourceName turns the numeric id into its resource name
    // for the message, and the NullPointerException stands in for the null a missing view would
    // otherwise give.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
