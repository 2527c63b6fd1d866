/*
 * Binds the history list layout from LayoutIds.fragment_zenvedex_history. inflate builds the tree,
 * and bind looks up the children in the order loading, app bar, list, title text and toolbar. It
 * stops at the first one absent and throws a NullPointerException with that ID's resource name.
 * Only a full set of views reaches the private constructor, and getRoot() returns the root cast to
 * ConstraintLayout.
 */
package com.calralia.app.databinding;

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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Binding for the Zenvedex history layout; each of its five child views must exist under the
 * ConstraintLayout root.
 */
public final class FragmentZenvedexHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final Toolbar toolbarZenvedexHistory;

  /**
   * Private, reached only from bind once all five lookups returned non-null.
   */
  private FragmentZenvedexHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textView,
      @NonNull Toolbar toolbarZenvedexHistory) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.toolbarZenvedexHistory = toolbarZenvedexHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvedexHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
    // produce params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvedexHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here. When attachToParent is true, parent must be
    // non-null for the addView call, and the root stays added even if bind then throws.
    View root = inflater.inflate(LayoutIds.fragment_zenvedex_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvedexHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break on any null lookup skips the return and lands on the throw below,
    // with id left at the failing ID.
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // textView is bound to the textViewTitle ID, and toolbarZenvedexHistory below to the generic
      // toolbar ID.
      id = ViewIds.textViewTitle;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbarZenvedexHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarZenvedexHistory == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only when
      // all children were found.
      return new FragmentZenvedexHistoryBinding((ConstraintLayout) rootView, loading, appBarLayout,
          recyclerView, textView, toolbarZenvedexHistory);
    }
    // For example, a layout lacking the RecyclerView ends here with id equal to
    // ViewIds.recyclerView, and textViewTitle and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
