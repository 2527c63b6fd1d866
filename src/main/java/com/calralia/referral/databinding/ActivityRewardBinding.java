/*
 * Turns the activityReward layout into references to its app bar, list, text and toolbar. All four
 * are required: bind returns a complete binding or throws naming the first id it could not find.
 */
package com.calralia.referral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Represents the view binding for <code>activity_reward</code>.
 */
public final class ActivityRewardBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final RecyclerView recyclerView;

  public final AppCompatTextView textOne;

  public final Toolbar toolbar;

  /**
   * The constructor is private, so only bind creates instances, after all four lookups have
   * succeeded.
   */
  private ActivityRewardBinding(CoordinatorLayout root, AppBarLayout appBar,
      RecyclerView recyclerView, AppCompatTextView textOne,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ActivityRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, is returned and given to
    // bind. An attach request with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activityReward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks appBar, rewardsRecyclerView, toolbarText and toolbar in that order. A null result skips
   * every later lookup.
   */
  public static ActivityRewardBinding bind(View rootView) {
    int id = ViewIds.appBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
    id = ViewIds.rewardsRecyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
    id = ViewIds.toolbarText;
    AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
    if (textOne != null) {
    id = ViewIds.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
    // The cast to CoordinatorLayout throws ClassCastException for any other root type.
    return new ActivityRewardBinding((CoordinatorLayout) rootView, appBar, recyclerView, textOne,
        toolbar);
    }
    }
    }
    }
    // id is the constant of the failed lookup. With toolbarText and toolbar both absent, only
    // toolbarText is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
