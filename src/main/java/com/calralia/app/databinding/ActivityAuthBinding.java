/*
 * Binds the activity_auth layout to one object that holds its views. inflate builds the view tree
 * from that layout and passes the root to bind. bind looks up seven required child views by id in
 * a fixed order and stores them, with the root, in final fields. Lookup stops at the first view
 * that is absent and throws a NullPointerException naming that id, so an instance exists only when
 * every view was found.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import resources.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it as the concrete RelativeLayout type
   * rather than a plain View.
   */
  private final RelativeLayout rootView;

  public final CalraliaLoading loadingIndicator;

  public final AppBarLayout appBar;

  public final FragmentContainerView fragmentContainer;

  public final TabLayout tabLayout;

  public final RelativeLayout contentContainer;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned a non-null view.
   */
  private ActivityAuthBinding(RelativeLayout rootView, CalraliaLoading loadingIndicator,
      AppBarLayout appBar, FragmentContainerView fragmentContainer, TabLayout tabLayout,
      RelativeLayout contentContainer, AppCompatTextView titleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a parent and is left
   * unattached.
   */
  public static ActivityAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, then attached by hand if asked. That
    // way root is the layout's own root view and never the parent, which bind needs. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAuthBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still held in id.
    int id;
    // Each lookup that succeeds falls through to the next, and the only normal exit is the return
    // at the end of the block. Any code after the block is therefore reached only through a break.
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

      id = ViewIds.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.authTitleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.authToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAuthBinding((RelativeLayout) rootView, loadingIndicator, appBar,
          fragmentContainer, tabLayout, contentContainer, titleText, toolbar);
    }
    // If appBar and toolbar are both absent, the break happens at appBar first, so the message
    // names only appBar's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
