/*
 * Gives the identity verification screen typed, final references to the views in its layout, so
 * callers look each one up only once. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds every required view by id and constructs the binding only when all
 * seven are present; otherwise it throws, naming the first absent id. getRoot then returns the
 * root that bind cast to ConstraintLayout.
 */
package com.calralia.kyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.calralia.designsystem.CVTabButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.MaterialToolbar;

import com.calvania.calralia.R;

/**
 * Binding for fragment_identity_verification, with the views IdentityVerificationFragment reads.
 */
public final class FragmentIdentityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout lnTabs;

  @NonNull
  public final CVTabButton tabButtonFirst;

  @NonNull
  public final CVTabButton tabButtonSecond;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CalraliaLoading loadingView;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentIdentityVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull LinearLayout lnTabs, @NonNull CVTabButton tabButtonFirst, @NonNull CVTabButton tabButtonSecond, @NonNull ViewPager2 viewPager, @NonNull CalraliaLoading loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.lnTabs = lnTabs;
    this.tabButtonFirst = tabButtonFirst;
    this.tabButtonSecond = tabButtonSecond;
    this.viewPager = viewPager;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching. A given parent still lends layout params to the
    // root, addView below does the attaching, and inflate returns the layout's own root instead of
    // parent. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the labeled block the code below
    // can name the view that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Each lookup searches the views under rootView in the order written here, and the first
      // null ends the block. If both toolbar and viewPager were absent, only toolbar would be
      // reported.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.lnTabs;
      LinearLayout lnTabs = ViewBindings.findChildViewById(rootView, id);
      if (lnTabs == null) {
        break missingId;
      }
      id = R.id.tabButtonFirst;
      CVTabButton tabButtonFirst = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonFirst == null) {
        break missingId;
      }
      id = R.id.tabButtonSecond;
      CVTabButton tabButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonSecond == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.loadingView;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentIdentityVerificationBinding((ConstraintLayout) rootView, toolbar, titleText, lnTabs, tabButtonFirst, tabButtonSecond, viewPager, loadingView);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message points at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
