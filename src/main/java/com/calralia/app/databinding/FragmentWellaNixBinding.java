/*
 * Binds the layout inflated from fragment_direct_install: a ConstraintLayout root with a scroll
 * view, a content layout, title, subtitle and description texts, an access data view, install and
 * secondary buttons, error and success banners, an included warning banner, two guidelines and a
 * barrier. Both inflate overloads pass the inflated root to bind, which resolves every required
 * child in order, wraps the included warning banner in its own binding and constructs the instance
 * only when nothing is missing. The first absent id stops the lookups and is reported in an
 * exception.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.common.io.views.AccessDataView;
import com.calralia.common.io.views.StickyButton;
import com.calralia.view.ErrorBannerView;
import com.calralia.view.SuccessBannerView;

import app.res.LayoutIds;
import resources.ViewIds;
import com.calralia.gardatix.databinding.ItemWarningBannerBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWellaNixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccessDataView accessData;

  /**
   * The barrier and the two guidelines are ConstraintLayout helper views, so they are looked up
   * and must exist like any other child even though they draw nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final StickyButton installButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrorBannerView errorBanner;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * A nested binding for the included warning banner layout, created from the view found under the
   * warningBanner id.
   */
  @NonNull
  public final ItemWarningBannerBinding warningBanner;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SuccessBannerView successBanner;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  private FragmentWellaNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccessDataView accessData, @NonNull Barrier barrier,
      @NonNull StickyButton installButton, @NonNull AppCompatButton secondaryButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout container,
      @NonNull ErrorBannerView errorBanner, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ItemWarningBannerBinding warningBanner,
      @NonNull NestedScrollView scrollView, @NonNull SuccessBannerView successBanner,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView descriptionText) {
    this.rootView = rootView;
    this.accessData = accessData;
    this.barrier = barrier;
    this.installButton = installButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.container = container;
    this.errorBanner = errorBanner;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.warningBanner = warningBanner;
    this.scrollView = scrollView;
    this.successBanner = successBanner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWellaNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWellaNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_direct_install, not one named after the class.
    View root = inflater.inflate(LayoutIds.fragment_direct_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWellaNixBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can report which required view was
    // absent.
    missingId: {
      id = ViewIds.accessData;
      AccessDataView accessData = ViewBindings.findChildViewById(rootView, id);
      if (accessData == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.installButton;
      StickyButton installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by id and is
      // cast directly; a root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.errorBanner;
      ErrorBannerView errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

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

      id = ViewIds.warningBanner;
      // Found as a plain View first; the null check runs before ItemWarningBannerBinding.bind, so
      // a missing include is reported under warningBanner.
      View warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }
      ItemWarningBannerBinding binding_warningBanner = ItemWarningBannerBinding.bind(warningBanner);

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.successBanner;
      SuccessBannerView successBanner = ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      // The three texts use install-prefixed ids that differ from their field names.
      id = ViewIds.installTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.installSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.installDescriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Fifteen references plus the root reach the constructor; container and rootView are the
      // same view.
      return new FragmentWellaNixBinding((ConstraintLayout) rootView, accessData, barrier,
          installButton, secondaryButton, contentLayout, container, errorBanner, startGuideline,
          endGuideline, binding_warningBanner, scrollView, successBanner, titleText,
          subtitleText, descriptionText);
    }
    // E.g. with every view present except successBanner, the ten lookups before it succeed, id is
    // successBanner when the block breaks, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
