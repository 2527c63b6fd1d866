/*
 * Binds the views of the saved-cards list layout into typed final fields. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each child by id in a fixed order
 * and constructs the binding only once all of them are found. A missing id stops the lookups and
 * is reported by resource name in a NullPointerException. The layout root must be a
 * ConstraintLayout for the final cast.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.view.BtAddCardView;
import com.calralia.view.CvDividerTitle;
import com.calralia.view.TitleDescView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * and fixed to one inflated tree.
 */
public final class FragmentSavedCardsListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CalraliaLoading loading;

  public final AppBarLayout appBar;

  public final BtAddCardView addCardView;

  public final CvDividerTitle dividerTitle;

  /**
   * Guidelines only position other views, yet bind requires both, so they must keep their ids in
   * the layout or every bind fails.
   */
  public final Guideline firstGuideline;

  public final Guideline secondGuideline;

  /**
   * bind sets no adapter or layout manager here, so the list shows nothing until a caller supplies
   * them.
   */
  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  public final AppCompatTextView titleText;

  public final TitleDescView titleDesc;

  public final Toolbar toolbar;

  private FragmentSavedCardsListBinding(ConstraintLayout rootView, CalraliaLoading loading,
      AppBarLayout appBar, BtAddCardView addCardView, CvDividerTitle dividerTitle,
      Guideline firstGuideline, Guideline secondGuideline, RecyclerView recyclerView,
      NestedScrollView scrollView, AppCompatTextView titleText, TitleDescView titleDesc,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.addCardView = addCardView;
    this.dividerTitle = dividerTitle;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.titleDesc = titleDesc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedCardsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedCardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. Attaching is left to the check that
    // follows, and the returned view is the layout's own root.
    View root = inflater.inflate(LayoutIds.fragmentSavedCardsList, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind, so it stays attached even if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedCardsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    // The label lets each failed check jump past the constructor call while id still holds the id
    // that was not found.
    missingId: {
      // The lookup order decides which id is reported when several are missing: a missing loading
      // view masks any later gap.
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The app bar and scroll view are looked up under screen-specific ids, not the ones the
      // profile binding uses.
      id = ViewIds.savedCardsAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.addCardView;
      BtAddCardView addCardView = ViewBindings.findChildViewById(rootView, id);
      if (addCardView == null) {
        break missingId;
      }

      id = ViewIds.dividerTitle;
      CvDividerTitle dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = ViewIds.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ViewIds.secondGuideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.savedCardsScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.titleDesc;
      TitleDescView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException only after all lookups pass.
      return new FragmentSavedCardsListBinding((ConstraintLayout) rootView, loading, appBar,
          addCardView, dividerTitle, firstGuideline, secondGuideline, recyclerView, scrollView,
          titleText, titleDesc, toolbar);
    }
    // getResourceName gives the package:type/name form of the failed id for the message, and it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
