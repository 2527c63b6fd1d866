/*
 * Gives typed, final access to every required view of the fragment_qr_install layout, so callers
 * reach them without repeated lookups. The two inflate methods create the view tree and pass it to
 * bind; code that already holds an inflated tree calls bind directly. bind finds each child by ID
 * in a fixed order and wraps the included divider, accessing-data and warning-banner layouts in
 * their own bindings. It then builds the instance through the private constructor. The first
 * missing view stops binding with a NullPointerException that names its resource, and once built
 * the object only holds references.
 */
package com.calralia.gardatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.AccessDataView;
import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.calralia.gardatix.presentation.v1.components.ErrorBannerView;
import com.calralia.gardatix.presentation.v1.components.SuccessBannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentQrInstallBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts the same view into containerFrame, so both
   * fields refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccessDataView accessDataView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  /**
   * Binding for the included divider layout, built from the view found under ViewIds.qrDivider
   * rather than holding that view directly.
   */
  @NonNull
  public final ViewDividerBinding dividerBinding;

  @NonNull
  public final ErrorBannerView errorBanner;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout containerFrame;

  /**
   * Found under the IDs startGuideline and endGuideline, which
   * ItemScreenshotInstallationViewBinding also uses. Each lookup searches only below its own root,
   * so the two layouts do not pick up each other's guidelines.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Produced by ItemAccessingDataBinding.bind, so the included view must also pass that class's
   * own child checks or binding fails with its message instead.
   */
  @NonNull
  public final ItemAccessingDataBinding accessingDataItem;

  @NonNull
  public final ItemWarningBannerBinding warningBannerItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SuccessBannerView successBanner;

  @NonNull
  public final AppCompatTextView detailText1;

  @NonNull
  public final AppCompatTextView detailText2;

  @NonNull
  public final AppCompatTextView detailText3;

  /**
   * Private so that bind is the only way to create an instance, and bind passes a non-null value
   * for every argument.
   */
  private FragmentQrInstallBinding(@NonNull FrameLayout rootView,
      @NonNull AccessDataView accessDataView, @NonNull Barrier barrier,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView firstCard,
      @NonNull CardView secondCard, @NonNull ViewDividerBinding dividerBinding,
      @NonNull ErrorBannerView errorBanner, @NonNull FrameLayout containerFrame,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull AppCompatImageView iconImage, @NonNull ItemAccessingDataBinding accessingDataItem,
      @NonNull ItemWarningBannerBinding warningBannerItem, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull Space spacer,
      @NonNull SuccessBannerView successBanner, @NonNull AppCompatTextView detailText1,
      @NonNull AppCompatTextView detailText2, @NonNull AppCompatTextView detailText3) {
    this.rootView = rootView;
    this.accessDataView = accessDataView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.dividerBinding = dividerBinding;
    this.errorBanner = errorBanner;
    this.containerFrame = containerFrame;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.accessingDataItem = accessingDataItem;
    this.warningBannerItem = warningBannerItem;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.successBanner = successBanner;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent without adding it, and the addView below does the attaching. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_qr_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and pre-built trees go through the same checks.
    return bind(root);
  }

  @NonNull
  public static FragmentQrInstallBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a check breaks out of the block below, the
    // error message names exactly the view that was missing.
    int id;
    // Each null check breaks out of this labeled block, and reaching the return inside means every
    // child was found. For example, if qrBarrier is absent, accessDataView is found, id becomes
    // ViewIds.qrBarrier, the check breaks, and the message ends with that resource's name.
    missingId: {
      id = ViewIds.accessDataView;
      // findChildViewById searches below the root and returns null when nothing matches. The
      // result is cast to the local variable's type, so a view of another class under this ID
      // fails with ClassCastException, not the missing-view error.
      AccessDataView accessDataView = ViewBindings.findChildViewById(rootView, id);
      if (accessDataView == null) {
        break missingId;
      }

      id = ViewIds.qrBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.qrTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.qrContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.qrFirstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = ViewIds.qrSecondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ViewIds.qrDivider;
      // Here the view is only checked for presence; it is then handed to the divider layout's own
      // bind.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      ViewDividerBinding dividerBinding = ViewDividerBinding.bind(dividerView);

      id = ViewIds.errorBanner;
      ErrorBannerView errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by a search, so this step never breaks out of the
      // block. A root that is not a FrameLayout fails with ClassCastException before the remaining
      // lookups run.
      FrameLayout containerFrame = (FrameLayout) rootView;

      id = ViewIds.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.qrIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.accessingDataItem;
      View accessingDataItemView = ViewBindings.findChildViewById(rootView, id);
      if (accessingDataItemView == null) {
        break missingId;
      }
      // Runs its own lookups inside this view and throws its own NullPointerException if one of
      // its children is missing. In that case the outer id is never used.
      ItemAccessingDataBinding accessingDataItem = ItemAccessingDataBinding.bind(accessingDataItemView);

      id = ViewIds.warningBannerItem;
      View warningBannerItemView = ViewBindings.findChildViewById(rootView, id);
      if (warningBannerItemView == null) {
        break missingId;
      }
      ItemWarningBannerBinding warningBannerItem = ItemWarningBannerBinding.bind(warningBannerItemView);

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.successBanner;
      SuccessBannerView successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = ViewIds.qrDetailText1;
      AppCompatTextView detailText1 = ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = ViewIds.qrDetailText2;
      AppCompatTextView detailText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = ViewIds.qrDetailText3;
      AppCompatTextView detailText3 = ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field and is the same object as containerFrame.
      return new FragmentQrInstallBinding((FrameLayout) rootView, accessDataView, barrier,
          actionButton, titleText, contentLayout, firstCard, secondCard, dividerBinding,
          errorBanner, containerFrame, startGuideline, endGuideline, iconImage, accessingDataItem,
          warningBannerItem, progressBar, scrollView, spacer, successBanner, detailText1,
          detailText2, detailText3);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
