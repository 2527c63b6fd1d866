/*
 * Binds the SIM-list fragment layout, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. The layout holds a collapsing app bar, a swipe-to-refresh list, a loading
 * indicator, and two included layouts for the header and the empty state. bind resolves the
 * children by id in a fixed order and wraps both included layouts in their own nested bindings. It
 * also exposes the root a second time as coordinatorLayout, so two fields point at the same view.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMySimBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, and getRoot returns that type to callers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  /**
   * Resolved from the app_bar_layout id, not app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Built by ItemMysimsEmptyViewBinding.bind from the view under emptyView, so its own required
   * children are checked during this bind.
   */
  @NonNull
  public final ItemMysimsEmptyViewBinding emptyView;

  @NonNull
  public final HeaderMySimFragmentBinding header;

  /**
   * The same object as rootView. It is not looked up by id, so no missing-view error can name it.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Resolved from the sims_list id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The root arrives twice, once as rootView and once as coordinatorLayout.
   */
  private FragmentMySimBinding(@NonNull CoordinatorLayout rootView, @NonNull CalraliaLoading loading,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ItemMysimsEmptyViewBinding emptyView, @NonNull HeaderMySimFragmentBinding header,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyView = emptyView;
    this.header = header;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_my_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySimBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Order is loading, app_bar_layout, collapsingToolbar, emptyView, header, then a root cast,
      // sims_list, swipeRefresh. If emptyView is missing, header is never checked and the message
      // names emptyView.
      id = ResourceIds.loading;
      CalraliaLoading loading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.app_bar_layout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = ResourceIds.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ItemMysimsEmptyViewBinding binding_emptyView = ItemMysimsEmptyViewBinding.bind(emptyView);

      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Because this nested bind runs before sims_list is looked up, a fault inside the header is
      // reported first.
      HeaderMySimFragmentBinding binding_header = HeaderMySimFragmentBinding.bind(header);

      // The cast runs mid-sequence. A root that is not a CoordinatorLayout fails here with
      // ClassCastException after the header has bound, and sims_list and swipeRefresh are never
      // checked.
      CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) rootView;

      id = ResourceIds.sims_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // coordinatorLayout2 fills both the rootView and coordinatorLayout parameters, so getRoot()
      // and coordinatorLayout return the same instance.
      return new FragmentMySimBinding(coordinatorLayout2, loading, appBar,
          collapsingToolbar, binding_emptyView, binding_header, coordinatorLayout2, recyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
