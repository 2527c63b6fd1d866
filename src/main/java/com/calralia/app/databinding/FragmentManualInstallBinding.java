/*
 * Gives the manual install screen typed access to its views: inflate loads the install layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order and throws on
 * the first one it cannot find. Five included layouts are wrapped in their own bindings rather
 * than exposed as raw views: two access-data items, two dividers and the warning banner, so their
 * children are reached through those bindings. detailsLayout is the root itself, while
 * containerLayout is a separate child found by id.
 */
package com.calralia.app.databinding;

import com.calralia.gardatix.databinding.ItemWarningBannerBinding;
import com.calralia.gardatix.databinding.ItemAccessingDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.calralia.designsystem.databinding.ViewDividerBinding;
import com.calralia.common.io.views.AccessDataView;
import com.calralia.view.ErrorBannerView;
import com.calralia.view.SuccessBannerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutIds;
import resources.ViewIds;

public final class FragmentManualInstallBinding implements ViewBinding {
  /**
   * Same object as detailsLayout; exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final AccessDataView accessDataView;

  public final Barrier barrier;

  public final AppCompatButton actionButton;

  public final ConstraintLayout containerLayout;

  /**
   * firstAccessData and secondAccessData share ItemAccessingDataBinding, so both offer the same
   * set of children, each bound from its own included root.
   */
  public final ItemAccessingDataBinding firstAccessData;

  public final ConstraintLayout detailsLayout;

  public final ItemAccessingDataBinding secondAccessData;

  public final CardView card;

  public final ViewDividerBinding firstDivider;

  public final ViewDividerBinding secondDivider;

  public final ErrorBannerView errorBanner;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final ItemWarningBannerBinding warningBanner;

  public final NestedScrollView scrollView;

  public final SuccessBannerView successBanner;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final TextView footerText;

  /**
   * Reached only from bind once every lookup has succeeded, so no argument is null.
   */
  private FragmentManualInstallBinding(ConstraintLayout rootView,
      AccessDataView accessDataView, Barrier barrier,
      AppCompatButton actionButton, ConstraintLayout containerLayout,
      ItemAccessingDataBinding firstAccessData, ConstraintLayout detailsLayout,
      ItemAccessingDataBinding secondAccessData, CardView card,
      ViewDividerBinding firstDivider, ViewDividerBinding secondDivider,
      ErrorBannerView errorBanner, Guideline startGuideline,
      Guideline endGuideline, ItemWarningBannerBinding warningBanner,
      NestedScrollView scrollView, SuccessBannerView successBanner,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      TextView footerText) {
    this.rootView = rootView;
    this.accessDataView = accessDataView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.containerLayout = containerLayout;
    this.firstAccessData = firstAccessData;
    this.detailsLayout = detailsLayout;
    this.secondAccessData = secondAccessData;
    this.card = card;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.errorBanner = errorBanner;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.warningBanner = warningBanner;
    this.scrollView = scrollView;
    this.successBanner = successBanner;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentManualInstallBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragmentManualInstallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching, when requested, is
    // done by addView, which throws on a null parent.
    View root = inflater.inflate(LayoutIds.fragment_manual_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentManualInstallBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so breaking out of the labeled block leaves id naming
    // the view that was missing. With every view present except warning_banner, twelve checks pass
    // before the break.
    missingId: {
      id = ViewIds.access_data_view;
      AccessDataView accessDataView = (AccessDataView) ViewBindings.findChildViewById(rootView, id);
      if (accessDataView == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      // A Barrier is a ConstraintLayout helper, yet it still must exist in the layout or bind
      // fails.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.install_action_button;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.container_layout;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.first_access_data;
      // The included root is fetched as a plain View and must be found before
      // ItemAccessingDataBinding.bind wraps it; the same pattern repeats for the second item, both
      // dividers and the warning banner.
      View firstAccessData = ViewBindings.findChildViewById(rootView, id);
      if (firstAccessData == null) {
        break missingId;
      }
      ItemAccessingDataBinding firstAccessDataBinding = ItemAccessingDataBinding.bind(firstAccessData);

      // No lookup: the details layout is the root itself, so it and getRoot() are the same object,
      // unlike containerLayout above.
      ConstraintLayout detailsLayout = (ConstraintLayout) rootView;

      id = ViewIds.second_access_data;
      View secondAccessData = ViewBindings.findChildViewById(rootView, id);
      if (secondAccessData == null) {
        break missingId;
      }
      ItemAccessingDataBinding secondAccessDataBinding = ItemAccessingDataBinding.bind(secondAccessData);

      id = ViewIds.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ViewIds.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      ViewDividerBinding firstDividerBinding = ViewDividerBinding.bind(firstDivider);

      id = ViewIds.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      ViewDividerBinding secondDividerBinding = ViewDividerBinding.bind(secondDivider);

      id = ViewIds.error_banner;
      ErrorBannerView errorBanner = (ErrorBannerView) ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }

      // The guideline, scroll view, title and subtitle ids here carry an install_ prefix, so they
      // are looked up under different names than the unprefixed ids in the other screens.
      id = ViewIds.install_start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.install_end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.warning_banner;
      View warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }
      ItemWarningBannerBinding warningBannerBinding = ItemWarningBannerBinding.bind(warningBanner);

      id = ViewIds.install_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.success_banner;
      SuccessBannerView successBanner = (SuccessBannerView) ViewBindings.findChildViewById(rootView, id);
      if (successBanner == null) {
        break missingId;
      }

      id = ViewIds.install_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.install_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      // footerText is typed as a plain TextView, so any TextView subclass in the layout passes the
      // cast.
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; the root cast requires the layout
      // root to be a ConstraintLayout.
      return new FragmentManualInstallBinding((ConstraintLayout) rootView, accessDataView, barrier,
          actionButton, containerLayout, firstAccessDataBinding, detailsLayout,
          secondAccessDataBinding, card, firstDividerBinding, secondDividerBinding, errorBanner,
          startGuideline, endGuideline, warningBannerBinding, scrollView, successBanner, titleText,
          subtitleText, footerText);
    }
    // getResourceName maps the failed numeric id to its package:type/entry name, so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
