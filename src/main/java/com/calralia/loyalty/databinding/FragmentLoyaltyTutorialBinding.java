/*
 * Binds the loyalty tutorial layout, LayoutIds.fragment_loyalty_tutorial, to a class with a typed
 * field for each of its views. The inflate methods inflate the layout and pass the root to bind.
 * bind looks up seven children by ViewIds in a fixed order and uses the root itself as container.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.calralia.loyalty.presentation.components.CvAnimatedViewPager;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentLoyaltyTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as rootView; bind assigns the cast root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CvAnimatedViewPager viewPager;

  private FragmentLoyaltyTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull AppCompatTextView textView,
      @NonNull LinearLayout linearLayout, @NonNull CvAnimatedViewPager viewPager) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.container = container;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and parent only supplies layout
    // params. The addView below does any attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.fragment_loyalty_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyTutorialBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error after the block reports the id that failed.
    int id;
    // Any missing required view breaks out to the exception below.
    missingId: {
      id = ViewIds.loading;
      CalraliaLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Casts the root. A root of another type fails here with ClassCastException, after loading
      // and appBar were found and before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The indicator row, a LinearLayout, is looked up by its own id (not the toolbar's).
      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      // Last lookup; if only viewPager is absent, id still holds ViewIds.viewPager when the block
      // is left, and the message names it.
      CvAnimatedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views, so no field of the binding is null.
      return new FragmentLoyaltyTutorialBinding((ConstraintLayout) rootView, loading, appBar,
          container, guideline, guideline2, textView, linearLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
