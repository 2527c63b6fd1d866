/*
 * Binds the installation tips layout to typed, non-null fields so callers can reach its views
 * directly. The inflate overloads build the view tree and hand its root to bind. bind resolves
 * each required child in a fixed order, reuses the root itself as rootContainer, and stops at the
 * first absent id with a NullPointerException that names it.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentInstallationTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Refers to the same object as rootView. bind casts the root instead of searching for it,
   * because findChildViewById only looks below the root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StickyButton stickyButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once every view has been found, so no field is ever null.
   */
  private FragmentInstallationTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loadingView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView recyclerView,
      @NonNull StickyButton stickyButton, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.appBar = appBar;
    this.rootContainer = rootContainer;
    this.recyclerView = recyclerView;
    this.stickyButton = stickyButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload, with no parent and no attachment; the caller adds
    // getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallationTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which is what bind
    // expects. The optional attach step below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentInstallationTips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallationTipsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup first stores its id so that a break leaves the missing view's id for the error
      // message.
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

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here once loadingView and appBar have been found, before the remaining
      // ids are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The sticky button, title and toolbar are looked up under tips-specific ids, not the ids
      // the installation binding uses for its own views.
      id = ViewIds.tipsStickyButton;
      StickyButton stickyButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyButton == null) {
        break missingId;
      }

      id = ViewIds.tipsTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tipsToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentInstallationTipsBinding((ConstraintLayout) rootView, loadingView, appBar,
          rootContainer, recyclerView, stickyButton, titleText, toolbar);
    }
    // Example: with the list absent, id is ViewIds.recyclerView at the break, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
