/*
 * Binds the saved-card screen, a ConstraintLayout root with a loading view, app bar and toolbar, a
 * security information view, a card list view, an error view, a scroll view, a sticky button and a
 * text view. inflate inflates the layout and forwards its root to bind. bind finds nine children
 * by id in statement order and stops at the first missing one with a NullPointerException naming
 * its resource; otherwise it builds the binding through the private constructor.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.creditcard.presentation.components.CreditCardsView;
import com.calralia.designsystem.CvSecurityInformation;
import com.calralia.designsystem.ErrorView;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentSavedCardBinding implements ViewBinding {
  /**
   * Private, and read through getRoot typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final CalraliaLoading loadingView;

  public final AppBarLayout appBar;

  public final CvSecurityInformation cvSecurityInfo;

  public final CreditCardsView creditCardsView;

  public final ErrorView errorView;

  public final ScrollView scrollView;

  public final StickyButton stickyButton;

  public final AppCompatTextView textView;

  public final Toolbar toolbar;

  /**
   * Stores the references without checks; bind has already ensured that each one is non-null.
   */
  private FragmentSavedCardBinding(ConstraintLayout rootView,
      CalraliaLoading loadingView, AppBarLayout appBar,
      CvSecurityInformation cvSecurityInfo, CreditCardsView creditCardsView,
      ErrorView errorView, ScrollView scrollView,
      StickyButton stickyButton, AppCompatTextView textView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBar = appBar;
    this.cvSecurityInfo = cvSecurityInfo;
    this.creditCardsView = creditCardsView;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.stickyButton = stickyButton;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSavedCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root if asked, so bind always gets the layout root;
   * attachToParent true needs a non-null parent.
   */
  public static FragmentSavedCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragmentSavedCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if loadingView is missing, the very first lookup fails, no other child is
   * searched, and the message names the loadingView resource.
   */
  public static FragmentSavedCardBinding bind(View rootView) {
    // Any missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which child was
      // missing.
      id = ViewIds.loadingView;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.cvSecurityInfo;
      CvSecurityInformation cvSecurityInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvSecurityInfo == null) {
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

      id = ViewIds.errorText;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only once all nine children are found;
      // another root type throws ClassCastException.
      return new FragmentSavedCardBinding((ConstraintLayout) rootView, loadingView, appBar,
          cvSecurityInfo, creditCardsView, errorView, scrollView, stickyButton, textView, toolbar);
    }
    // Turns the id of the failed lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
