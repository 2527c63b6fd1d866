/*
 * Binds the forgot-password screen: a coordinator-rooted layout with an app bar and toolbar,
 * header icon and logo, title, subtitle, description and link texts, an email text field, two
 * sticky buttons, form and footer containers, and a loading view. inflate builds the root from the
 * layout resource, optionally attaches it, and hands it to bind, which resolves fourteen children
 * by ID in a fixed order. The coordinatorLayout field is not looked up; it is the root itself, so
 * it and getRoot return the same object. Any missing child aborts with a NullPointerException
 * naming that child's resource.
 */
package com.calralia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.designsystem.progressbars.CalraliaLoading;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.AuthIds;
import authresources.AuthLayouts;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Same reference as coordinatorLayout; both are casts of the view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final CalraliaTextfield emailField;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final CalraliaLoading loadingView;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final StickyButton primaryButton;

  @NonNull
  public final StickyButton secondaryButton;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments arrive in bind's order, which differs from the field order; since this constructor
   * is private, bind is the only way to get an instance.
   */
  private ActivityForgotPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatImageView headerIcon,
      @NonNull CalraliaTextfield emailField, @NonNull ConstraintLayout formLayout,
      @NonNull AppCompatImageView logoImage, @NonNull CalraliaLoading loadingView,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView linkText,
      @NonNull StickyButton primaryButton, @NonNull StickyButton secondaryButton,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.headerIcon = headerIcon;
    this.emailField = emailField;
    this.formLayout = formLayout;
    this.logoImage = logoImage;
    this.loadingView = loadingView;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the layout root is returned; addView
    // below is the only attaching step and requires parent to be non-null.
    View root = inflater.inflate(AuthLayouts.resLayoutActivityForgotPassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // E.g. if the first six lookups succeed and the form layout is absent, the break leaves id
    // equal to AuthIds.resIdFormLayout, which the code after the block reports.
    missingId: {
      id = AuthIds.resIdLoading;
      CalraliaLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = AuthIds.resIdAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AuthIds.resIdPrimaryButton;
      StickyButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = AuthIds.resIdSecondaryButton;
      StickyButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = AuthIds.resIdHeaderIcon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = AuthIds.resIdLogoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup only scans below the
      // root; for a root of another type this throws ClassCastException before the remaining IDs
      // are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = AuthIds.resIdFormLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = AuthIds.resIdFooterLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = AuthIds.resIdTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AuthIds.resIdSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AuthIds.resIdDescriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AuthIds.resIdEmailField;
      CalraliaTextfield emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = AuthIds.resIdLinkText;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // This toolbar is found under AuthIds.resIdForgotPasswordToolbar, not the
      // AuthIds.resIdToolbar used by the auth screen binding.
      id = AuthIds.resIdForgotPasswordToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The second cast of rootView yields the same reference already stored in coordinatorLayout.
      return new ActivityForgotPasswordBinding((CoordinatorLayout) rootView, appBar,
          coordinatorLayout, footerLayout, headerIcon, emailField, formLayout, logoImage,
          loadingView, descriptionText, linkText, primaryButton, secondaryButton, subtitleText,
          titleText, toolbar);
    }
    // Reached only through a break; id names the first missing view, and getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
