/*
 * Gives typed, final references to the views of the activity_home layout. One of those references
 * is itself a binding for a nested layout. inflate inflates the layout without attaching it, adds
 * it to parent if asked, then calls bind. bind finds each required view below the root in a fixed
 * order and throws with the first missing id.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.calralia.designsystem.databinding.CustomFabBinding;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import resources.ViewIds;
import app.res.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Holds a nested binding rather than a view. It is built by CustomFabBinding.bind from the view
   * found under the customFab id, and the inner views are reached through it.
   */
  @NonNull
  public final CustomFabBinding customFab;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CardView cardView;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CalraliaLoading loading,
      @NonNull ComposeView composeView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull CustomFabBinding customFab, @NonNull FragmentContainerView fragmentContainer,
      @NonNull CardView cardView) {
    this.root = rootView;
    this.loading = loading;
    this.composeView = composeView;
    this.bottomNavigation = bottomNavigation;
    this.customFab = customFab;
    this.fragmentContainer = fragmentContainer;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root that bind needs; attaching,
    // if wanted, is done by hand below.
    View root = inflater.inflate(LayoutIds.activity_home, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.home_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = ViewIds.customFab;
      // Looked up as a plain View because only the nested binding below gives its contents types.
      View customFab = ViewBindings.findChildViewById(rootView, id);
      if (customFab == null) {
        break missingId;
      }
      // If CustomFabBinding.bind throws, the exception leaves this method before the remaining
      // lookups run. A later missing view here is then never reported.
      CustomFabBinding binding_customFab = CustomFabBinding.bind(customFab);

      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, loading, composeView,
          bottomNavigation, binding_customFab, fragmentContainer, cardView);
    }
    // Converts the id left by the failed lookup into its resource name; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
