/*
 * Binds the tutorial activity layout. inflate inflates it and passes the root to bind, which finds
 * the primary button, page indicator, view pager and secondary button in that order. bind then
 * builds the binding, or throws naming the first view that is missing, and it requires the root to
 * be a ConstraintLayout.
 */
package com.calralia.tutorial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.tutorial.TutorialLayouts;
import app.tutorial.TutorialViewIds;

import com.rd.PageIndicatorView;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatButton secondaryButton;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull PageIndicatorView pageIndicator,
      @NonNull ViewPager2 viewPager, @NonNull AppCompatButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(TutorialLayouts.activityTutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error message after a break names the
    // missing view.
    int id;
    // Null from any lookup breaks out here. If primaryButton and pageIndicator are found but
    // viewPager is not, id is TutorialViewIds.viewPager and secondaryButton is never looked up.
    missingId: {
      id = TutorialViewIds.primaryButton;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = TutorialViewIds.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = TutorialViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = TutorialViewIds.secondaryButton;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type fails with a
      // ClassCastException.
      return new ActivityTutorialBinding((ConstraintLayout) rootView, primaryButton, pageIndicator,
          viewPager, secondaryButton);
    }
    // Reached only after a break, to turn the missing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
