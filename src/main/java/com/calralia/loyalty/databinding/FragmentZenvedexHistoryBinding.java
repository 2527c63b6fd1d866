package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Holds typed references to the views of the fragment_zenvedex_history layout, whose root is a
 * ConstraintLayout.
 */
public final class FragmentZenvedexHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow lookup order in bind, starting with the loading view.
   */
  private FragmentZenvedexHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView historyList, @NonNull AppCompatTextView emptyText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyText = emptyText;
    this.historyList = historyList;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvedexHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvedexHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; adding happens below when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_zenvedex_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvedexHistoryBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Each required view sets id before its lookup, so the first missing one is the id reported
    // after the block.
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

      // Uses the shared recycler_view id; the list is exposed as historyList.
      id = ViewIds.recycler_view;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked cast needs the layout root to be a ConstraintLayout.
      return new FragmentZenvedexHistoryBinding((ConstraintLayout) rootView, loadingView, appBar,
          historyList, emptyText, toolbar);
    }
    // Reached only when a lookup returned null; id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
