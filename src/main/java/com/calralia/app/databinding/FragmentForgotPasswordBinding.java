/*
 * Binds the forgot-password layout, a LinearLayout root with an app bar and toolbar, title,
 * subtitle, description and link texts, icon and logo images, an email field, two containers, and
 * submit and secondary sticky buttons. Callers get an instance from one of the inflate overloads
 * or from bind on an existing view; every path goes through bind, which requires all thirteen
 * children and throws on the first absent one.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, bind casts this one to LinearLayout, so the layout's outermost
   * element must be a LinearLayout or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Both containers are found by their own ids through findChildViewById, which searches below the
   * root, so they are distinct children and never the root itself.
   */
  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final CalraliaTextfield emailField;

  @NonNull
  public final AppCompatTextView linkText;

  /**
   * Both buttons use reset-prefixed ids, resetSecondaryButton and resetSubmitButton, which differ
   * from the field names.
   */
  @NonNull
  public final StickyButton secondaryButton;

  @NonNull
  public final StickyButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout secondContainer, @NonNull AppCompatTextView descriptionText,
      @NonNull CalraliaTextfield emailField, @NonNull AppCompatTextView linkText,
      @NonNull StickyButton secondaryButton, @NonNull StickyButton submitButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.descriptionText = descriptionText;
    this.emailField = emailField;
    this.linkText = linkText;
    this.secondaryButton = secondaryButton;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers without a container; the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater, so true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break carries the failing id; e.g. with the app
    // bar present and resetSecondaryButton absent, the second check breaks and id names
    // resetSecondaryButton.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.resetSecondaryButton;
      StickyButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.resetSubmitButton;
      StickyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.firstContainer;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.secondContainer;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.linkText;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ViewIds.emailField;
      CalraliaTextfield emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so no field of the result is
      // null; the arguments follow the constructor's order, not the lookup order.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, appBar, iconImage,
          logoImage, subtitleText, titleText, firstContainer, secondContainer, descriptionText,
          emailField, linkText, secondaryButton, submitButton, toolbar);
    }
    // The NullPointerException message is the fixed prefix followed by the failing id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
