/*
 * Binds the activity_child layout to a holder of its views. inflate builds the tree and hands its
 * root to bind, which looks up five required children by id in a fixed order. The first child it
 * cannot find becomes a NullPointerException naming its id. The root CoordinatorLayout is stored
 * twice: as the private root behind getRoot and as the public contentLayout.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChildBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CalraliaLoading loadingIndicator;

  public final AppBarLayout appBar;

  public final FragmentContainerView fragmentContainer;

  /**
   * The same object as the root view, taken by casting rather than by id lookup, so it can never
   * be the missing view an error names.
   */
  public final CoordinatorLayout contentLayout;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  /**
   * Private; bind builds an instance only after the title, toolbar and other looked-up views have
   * all been found.
   */
  private ActivityChildBinding(CoordinatorLayout rootView, CalraliaLoading loadingIndicator,
      AppBarLayout appBar, FragmentContainerView fragmentContainer,
      CoordinatorLayout contentLayout, AppCompatTextView titleText,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent afterwards, so root is always the layout's own
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChildBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still held in id.
    int id;
    // Reaching the code after this block means a break from one of the null checks, because
    // success returns from inside it.
    missingId: {
      id = ViewIds.loadingIndicator;
      CalraliaLoading loadingIndicator = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused. If the layout's root is not a
      // CoordinatorLayout, the cast throws a ClassCastException before the title and toolbar are
      // searched.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      // The title comes from childTitleText, while the toolbar below uses the plain toolbar id.
      id = ViewIds.childTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChildBinding((CoordinatorLayout) rootView, loadingIndicator, appBar,
          fragmentContainer, contentLayout, titleText, toolbar);
    }
    // Only the first absent view in lookup order is reported. If both the title and the toolbar
    // are missing, the message names childTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
