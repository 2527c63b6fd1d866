package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

/**
 * Holds typed references to the views of the cv_tutorial layout, whose root is a ConstraintLayout.
 */
public final class CvTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow lookup order in bind: card, title, dots, indicator, pager.
   */
  private CvTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout dotsLayout,
      @NonNull PageIndicatorView pageIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.card = card;
    this.dotsLayout = dotsLayout;
    this.pageIndicator = pageIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation; the view is added to the parent below only when asked, so
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.cv_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvTutorialBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Views are required in this order; the first one not found stops the block and becomes the
    // reported id.
    missingId: {
      id = ViewIds.tutorial_card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.tutorial_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.dots_layout;
      LinearLayout dotsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = ViewIds.page_indicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast unchecked; a layout whose root is not a ConstraintLayout throws
      // ClassCastException.
      return new CvTutorialBinding((ConstraintLayout) rootView, card, titleText, dotsLayout,
          pageIndicator, viewPager);
    }
    // Reached only through break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
