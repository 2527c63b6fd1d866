/*
 * Wraps the inflated QR-install fragment layout and exposes its child views as typed final fields,
 * so callers do not have to repeat lookups. Either inflate overload inflates the layout and passes
 * the root to bind. bind resolves every required child by id, wraps three included sub-layouts in
 * their own bindings, then calls the private constructor; it can also be called directly on a view
 * that is already inflated. The root must be a FrameLayout, and a missing child stops binding with
 * a NullPointerException that names its resource.
 */
package com.calralia.app.databinding;

import com.calralia.gardatix.databinding.ItemWarningBannerBinding;
import com.calralia.gardatix.databinding.ItemAccessingDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.calralia.common.io.views.AccessDataView;
import com.calralia.view.ErrorBannerView;
import com.calralia.view.SuccessBannerView;

import resources.ViewIds;
import app.res.LayoutIds;

/**
 * Instances come only from bind, since the constructor is private, and every field is assigned
 * once and never changed.
 */
public final class FragmentQrInstallBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  private final FrameLayout rootView;

  public final AccessDataView accessDataView;

  public final Barrier barrier;

  public final AppCompatButton button;

  public final AppCompatTextView installTextView;

  public final ConstraintLayout constraintLayout;

  public final CardView cardOne;

  public final CardView cardTwo;

  /**
   * Holds a nested binding for an included layout rather than a view, so the included children are
   * reached through its own fields.
   */
  public final ViewDividerBinding divider;

  public final ErrorBannerView errorBanner;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  public final FrameLayout frameLayout;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final AppCompatImageView imageView;

  /**
   * Like divider, this field and warningBanner hold nested bindings built from included layouts,
   * not views.
   */
  public final ItemAccessingDataBinding accessingData;

  public final ItemWarningBannerBinding warningBanner;

  public final ProgressBar progressBar;

  public final NestedScrollView installScrollView;

  public final Space space;

  public final SuccessBannerView successBanner;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  /**
   * Stores every reference exactly as given and does no null checks of its own; bind is where the
   * presence of each child is enforced.
   */
  private FragmentQrInstallBinding(FrameLayout rootView,
      AccessDataView accessDataView, Barrier barrier,
      AppCompatButton button, AppCompatTextView installTextView,
      ConstraintLayout constraintLayout, CardView cardOne,
      CardView cardTwo, ViewDividerBinding divider,
      ErrorBannerView errorBanner, FrameLayout frameLayout,
      Guideline guidelineStart, Guideline guidelineEnd,
      AppCompatImageView imageView, ItemAccessingDataBinding accessingData,
      ItemWarningBannerBinding warningBanner, ProgressBar progressBar,
      NestedScrollView installScrollView, Space space,
      SuccessBannerView successBanner, AppCompatTextView labelOne,
      AppCompatTextView labelTwo, AppCompatTextView labelThree) {
    this.rootView = rootView;
    this.accessDataView = accessDataView;
    this.barrier = barrier;
    this.button = button;
    this.installTextView = installTextView;
    this.constraintLayout = constraintLayout;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.divider = divider;
    this.errorBanner = errorBanner;
    this.frameLayout = frameLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imageView = imageView;
    this.accessingData = accessingData;
    this.warningBanner = warningBanner;
    this.progressBar = progressBar;
    this.installScrollView = installScrollView;
    this.space = space;
    this.successBanner = successBanner;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container, and nothing is attached.
   */
  public static FragmentQrInstallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root by hand afterwards, so bind receives the layout
   * root itself rather than a parent that includes it.
   */
  public static FragmentQrInstallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // that parent without adding the root yet.
    View root = inflater.inflate(LayoutIds.fragmentQrInstall, parent, false);
    // If attachToParent is true while parent is null, the addView call on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and returns a fully populated binding, or throws
   * as soon as one lookup returns null. For example, if barrier is absent, id is set to
   * ViewIds.barrier, the lookup yields null, the break leaves the block, and the exception names
   * that resource; the later views are never looked up.
   */
  public static FragmentQrInstallBinding bind(View rootView) {
    // Any missing child view breaks out of the block with its id.
    int id;
    // Labelled block: any break skips the return at its end, so reaching the code after the block
    // means a lookup failed.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // missing.
      id = ViewIds.accessDataView;
      AccessDataView accessDataView = ViewBindings.findChildViewById(rootView, id);
      if (accessDataView == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.installTextView;
      AppCompatTextView installTextView = ViewBindings.findChildViewById(rootView, id);
      if (installTextView == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.cardOne;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = ViewIds.cardTwo;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The found child is the root of an included layout, and its own bind resolves that layout's
      // children into the nested binding.
      ViewDividerBinding dividerBinding = ViewDividerBinding.bind(divider);

      id = ViewIds.errorBanner;
      ErrorBannerView errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      // Casts instead of looking up; a root that is not a FrameLayout throws ClassCastException
      // here, before the remaining lookups run.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = ViewIds.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.accessingData;
      View accessingData = ViewBindings.findChildViewById(rootView, id);
      if (accessingData == null) {
        break missingId;
      }
      // Same nested-binding step as divider, and the warning banner below follows it too.
      ItemAccessingDataBinding accessingDataBinding = ItemAccessingDataBinding.bind(accessingData);

      id = ViewIds.warningBanner;
      View warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }
      ItemWarningBannerBinding warningBannerBinding = ItemWarningBannerBinding.bind(warningBanner);

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.installScrollView;
      NestedScrollView installScrollView = ViewBindings.findChildViewById(rootView, id);
      if (installScrollView == null) {
        break missingId;
      }

      id = ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ViewIds.successBanner;
      SuccessBannerView successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = ViewIds.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.labelThree;
      AppCompatTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and frameLayout end up holding
      // the same object.
      return new FragmentQrInstallBinding((FrameLayout) rootView, accessDataView, barrier, button,
          installTextView, constraintLayout, cardOne, cardTwo, dividerBinding, errorBanner,
          frameLayout, guidelineStart, guidelineEnd, imageView, accessingDataBinding,
          warningBannerBinding, progressBar, installScrollView, space, successBanner, labelOne,
          labelTwo, labelThree);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers catching another exception type
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
