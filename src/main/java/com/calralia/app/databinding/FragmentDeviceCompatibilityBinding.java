/*
 * Binds the device-compatibility layout by resolving thirteen required children under a
 * ConstraintLayout root. The children are a loading indicator, app bar, toolbar, two buttons, two
 * inner ConstraintLayouts, two guidelines, an image and three text views. inflate passes the
 * inflated root to bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first absent one, so a returned binding always has every field
 * set.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calralia.designsystem.CvCtaButton;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDeviceCompatibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalraliaLoading loading;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * ctaButton is the custom CvCtaButton from cta_button, and button is a plain AppCompatButton
   * from the separate button id.
   */
  @NonNull
  public final CvCtaButton ctaButton;

  @NonNull
  public final AppCompatButton button;

  /**
   * Resolved from top_layout.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Resolved from the shared layout id rather than bottom_layout. That same id name gives
   * CvTitleDescBinding its inner layout, and each lookup stays within its own root.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Guidelines draw nothing but are still required, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Resolved from the description id, not footer.
   */
  @NonNull
  public final AppCompatTextView footer;

  /**
   * The constructor takes three ConstraintLayout, three AppCompatTextView and two Guideline
   * parameters, so the positions in bind's call are all that keep them apart.
   */
  private FragmentDeviceCompatibilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalraliaLoading loading, @NonNull AppBarLayout appBar,
      @NonNull CvCtaButton ctaButton, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView title, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView footer) {
    this.rootView = rootView;
    this.loading = loading;
    this.appBar = appBar;
    this.ctaButton = ctaButton;
    this.button = button;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceCompatibilityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceCompatibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the inflater can generate layout params for the root, even
    // though the view is only attached below.
    View root = inflater.inflate(LayoutIds.fragment_device_compatibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceCompatibilityBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Order is loading, app_bar, cta_button, button, top_layout, layout, start_guideline,
      // end_guideline, image, title, toolbar, subtitle, description. If both top_layout and
      // description are missing, the message names top_layout.
      id = ResourceIds.loading;
      CalraliaLoading loading = (CalraliaLoading) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ResourceIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.cta_button;
      CvCtaButton ctaButton = (CvCtaButton) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ResourceIds.button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ResourceIds.layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ResourceIds.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ResourceIds.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.description;
      // The cast is to AppCompatTextView, so any other view type carrying this id fails with
      // ClassCastException.
      AppCompatTextView footer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout. It is cast only
      // after all thirteen lookups succeed.
      return new FragmentDeviceCompatibilityBinding((ConstraintLayout) rootView, loading, appBar,
          ctaButton, button, topLayout, bottomLayout, startGuideline, endGuideline, image, title,
          toolbar, subtitle, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
