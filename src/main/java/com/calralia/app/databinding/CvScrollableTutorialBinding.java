/*
 * Binds the scrollable tutorial layout, rooted at a ConstraintLayout, to a card, a step label, a
 * page container, a page indicator and a ViewPager2. inflate creates the tree and hands its root
 * to bind. bind finds each view by id in turn and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import app.res.LayoutIds;
import resources.ViewIds;

public final class CvScrollableTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvScrollableTutorialCard;

  @NonNull
  public final AppCompatTextView cvScrollableTutorialStep;

  /**
   * A LinearLayout found by its own id, separate from the pager.
   */
  @NonNull
  public final LinearLayout cvScrollableTutorialPageContainer;

  /**
   * A PageIndicatorView from the com.rd library; it is only found here, and nothing in this
   * binding connects it to the pager.
   */
  @NonNull
  public final PageIndicatorView cvScrollableTutorialPageIndicator;

  /**
   * A ViewPager2 is itself a ViewGroup, so finding it by id does not depend on what its pages
   * contain.
   */
  @NonNull
  public final ViewPager2 cvScrollableTutorialPager;

  /**
   * Only bind calls this, once all five views have been found.
   */
  private CvScrollableTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvScrollableTutorialCard,
      @NonNull AppCompatTextView cvScrollableTutorialStep,
      @NonNull LinearLayout cvScrollableTutorialPageContainer,
      @NonNull PageIndicatorView cvScrollableTutorialPageIndicator,
      @NonNull ViewPager2 cvScrollableTutorialPager) {
    this.rootView = rootView;
    this.cvScrollableTutorialCard = cvScrollableTutorialCard;
    this.cvScrollableTutorialStep = cvScrollableTutorialStep;
    this.cvScrollableTutorialPageContainer = cvScrollableTutorialPageContainer;
    this.cvScrollableTutorialPageIndicator = cvScrollableTutorialPageIndicator;
    this.cvScrollableTutorialPager = cvScrollableTutorialPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvScrollableTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvScrollableTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for LayoutParams; attaching, if requested, is done in the next step.
    View root = inflater.inflate(LayoutIds.cv_scrollable_tutorial, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvScrollableTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the absent
    // view.
    missingId: {
      id = ViewIds.cv_scrollable_tutorial_card;
      CardView cvScrollableTutorialCard = ViewBindings.findChildViewById(rootView, id);
      if (cvScrollableTutorialCard == null) {
        break missingId;
      }

      id = ViewIds.cv_scrollable_tutorial_step;
      AppCompatTextView cvScrollableTutorialStep = ViewBindings.findChildViewById(rootView, id);
      if (cvScrollableTutorialStep == null) {
        break missingId;
      }

      id = ViewIds.cv_scrollable_tutorial_page_container;
      LinearLayout cvScrollableTutorialPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvScrollableTutorialPageContainer == null) {
        break missingId;
      }

      id = ViewIds.cv_scrollable_tutorial_page_indicator;
      PageIndicatorView cvScrollableTutorialPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cvScrollableTutorialPageIndicator == null) {
        break missingId;
      }

      id = ViewIds.cv_scrollable_tutorial_pager;
      ViewPager2 cvScrollableTutorialPager = ViewBindings.findChildViewById(rootView, id);
      if (cvScrollableTutorialPager == null) {
        break missingId;
      }

      // The cast relies on this layout's root being a ConstraintLayout.
      return new CvScrollableTutorialBinding((ConstraintLayout) rootView,
          cvScrollableTutorialCard, cvScrollableTutorialStep, cvScrollableTutorialPageContainer,
          cvScrollableTutorialPageIndicator, cvScrollableTutorialPager);
    }
    // For example, if the pager is absent, id holds ViewIds.cv_scrollable_tutorial_pager and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
