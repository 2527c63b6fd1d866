/*
 * Holds typed references to the views of the store screen layout, whose root is a
 * CoordinatorLayout. inflate loads the layout resource and passes its root to bind. bind finds
 * each child by ID in a fixed order, wraps four included sub-layouts in their own binding classes,
 * and throws on the first ID it cannot find. Several fields are named differently from the IDs
 * they come from, such as appBarLayout from storeAppBarLayout, so error messages show the ID and
 * not the field name. Fields are final and set once in the private constructor.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.CVTabButton;
import com.calralia.designsystem.ToggleDVT;
import com.calralia.designsystem.databinding.ViewHomeHeaderBinding;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.offlinemode.databinding.OfflineModeSplashBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.calvania.calralia.R;

public final class FragmentStoreBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. It is exposed only through getRoot and is the same object as
   * coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CVTabButton firstTabButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final CVTabButton secondTabButton;

  @NonNull
  public final CVTabButton thirdTabButton;

  @NonNull
  public final AppCompatImageView firstImageView;

  @NonNull
  public final AppCompatImageView secondImageView;

  /**
   * Binding object for an included sub-layout, not the View it was found as, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final GlobalEsimLayoutBinding globalEsimLayout;

  @NonNull
  public final ItemLayoutSkeletonStoreBinding skeletonStoreItem;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Its binding class lives in another package, so the IDs inside this included layout are checked
   * by that class's bind, not by this one.
   */
  @NonNull
  public final OfflineModeSplashBinding offlineModeSplash;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Same object as rootView. bind casts the root rather than looking up a child for this field.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ToggleDVT toggleDvt;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  /**
   * An included header, held as a binding from the designsystem package.
   */
  @NonNull
  public final ViewHomeHeaderBinding homeHeader;

  /**
   * Private, so bind is the only caller. It stores the references without checks, trusting bind to
   * have verified each one. Parameter order must match the argument list in bind's final call.
   */
  private FragmentStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBarLayout,
      @NonNull ComposeView composeView, @NonNull CVTabButton firstTabButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CardView summaryCard,
      @NonNull CVTabButton secondTabButton, @NonNull CVTabButton thirdTabButton,
      @NonNull AppCompatImageView firstImageView, @NonNull AppCompatImageView secondImageView,
      @NonNull GlobalEsimLayoutBinding globalEsimLayout,
      @NonNull ItemLayoutSkeletonStoreBinding skeletonStoreItem, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull OfflineModeSplashBinding offlineModeSplash,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ToggleDVT toggleDvt, @NonNull AppCompatTextView firstTextView,
      @NonNull AppCompatTextView secondTextView, @NonNull AppCompatTextView thirdTextView,
      @NonNull ViewHomeHeaderBinding homeHeader) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBarLayout = appBarLayout;
    this.composeView = composeView;
    this.firstTabButton = firstTabButton;
    this.collapsingToolbar = collapsingToolbar;
    this.summaryCard = summaryCard;
    this.secondTabButton = secondTabButton;
    this.thirdTabButton = thirdTabButton;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.globalEsimLayout = globalEsimLayout;
    this.skeletonStoreItem = skeletonStoreItem;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.offlineModeSplash = offlineModeSplash;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.nestedScrollView = nestedScrollView;
    this.toggleDvt = toggleDvt;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.homeHeader = homeHeader;
  }

  /**
   * Returns the CoordinatorLayout passed to bind, which is also the coordinatorLayout field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_* attributes on the layout's root get no container LayoutParams,
   * and the root stays detached.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root, which bind
    // requires. The parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, because it is cast for both rootView and
   * coordinatorLayout.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing fails the bind.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that failed.
    // Example: if every view through firstImageView is found but secondImageView is not, id is
    // R.id.secondImageView when the block exits.
    missingId: {
      id = R.id.loadingView;
      // The generic lookup casts to the declared type at assignment. A view of the wrong class
      // under this ID throws ClassCastException rather than reporting a missing ID.
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The ID name differs from the field name. A failure here reports storeAppBarLayout, and the
      // same applies to storeComposeView and storeSummaryCard below.
      id = R.id.storeAppBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.storeComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.firstTabButton;
      CVTabButton firstTabButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTabButton == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.storeSummaryCard;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.secondTabButton;
      CVTabButton secondTabButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTabButton == null) {
        break missingId;
      }

      id = R.id.thirdTabButton;
      CVTabButton thirdTabButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabButton == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.globalEsimLayout;
      // Found as a plain View, because the field keeps the binding built from it on the next line.
      View globalEsimLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalEsimLayout == null) {
        break missingId;
      }
      // Binding the include now runs its own checks before this screen's later IDs are looked up.
      GlobalEsimLayoutBinding binding_globalEsimLayout = GlobalEsimLayoutBinding.bind(globalEsimLayout);

      id = R.id.skeletonStoreItem;
      View skeletonStoreItem = ViewBindings.findChildViewById(rootView, id);
      if (skeletonStoreItem == null) {
        break missingId;
      }
      ItemLayoutSkeletonStoreBinding binding_skeletonStoreItem = ItemLayoutSkeletonStoreBinding.bind(skeletonStoreItem);

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.offlineModeSplash;
      View offlineModeSplash = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeSplash == null) {
        break missingId;
      }
      OfflineModeSplashBinding binding_offlineModeSplash = OfflineModeSplashBinding.bind(offlineModeSplash);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Not a lookup, so it never breaks out. Placing it after relativeLayout means a missing
      // earlier ID is reported before a wrong root type would surface.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toggleDvt;
      ToggleDVT toggleDvt = ViewBindings.findChildViewById(rootView, id);
      if (toggleDvt == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.homeHeader;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // The last included sub-layout, wrapped like the other three.
      ViewHomeHeaderBinding binding_homeHeader = ViewHomeHeaderBinding.bind(homeHeader);

      // Reached only after every lookup passed. Each nested binding is passed in place of its raw
      // View.
      return new FragmentStoreBinding((CoordinatorLayout) rootView, loadingView, appBarLayout,
          composeView, firstTabButton, collapsingToolbar, summaryCard, secondTabButton,
          thirdTabButton, firstImageView, secondImageView, binding_globalEsimLayout,
          binding_skeletonStoreItem, firstLayout, secondLayout, binding_offlineModeSplash,
          recyclerView, relativeLayout, coordinatorLayout, nestedScrollView, toggleDvt,
          firstTextView, secondTextView, thirdTextView, binding_homeHeader);
    }
    // Converts the failing numeric ID into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
