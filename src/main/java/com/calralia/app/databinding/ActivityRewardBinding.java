/*
 * Binds the activity_reward layout to a holder of an app bar, one list, a title and a toolbar,
 * plus the root CoordinatorLayout. inflate creates the tree and passes the root to bind. bind
 * looks up the four views by id in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRewardBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Holds the view with id historyList; no rewardsList id is looked up in this layout.
   */
  public final RecyclerView rewardsList;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  /**
   * Private; bind calls it only after all four views were found.
   */
  private ActivityRewardBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      RecyclerView rewardsList, AppCompatTextView titleText,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rewardsList = rewardsList;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when attachToParent is true, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(LayoutIds.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRewardBinding bind(View rootView) {
    // A view that is not found leaves the block with its id still held in id.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The list field is filled from historyList, so a layout that tags its list only with
      // rewardsList fails here.
      id = ViewIds.historyList;
      RecyclerView rewardsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout throws a ClassCastException if the layout's root is
      // another type.
      return new ActivityRewardBinding((CoordinatorLayout) rootView, appBar, rewardsList, titleText,
          toolbar);
    }
    // If the title and toolbar are both absent, the break at the title comes first, so only
    // titleText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
