/*
 * Binds the reset-password screen, a ConstraintLayout root holding an app bar with a toolbar, two
 * sticky buttons, two icons, two password fields and several text views. The static inflate
 * methods inflate the layout and pass its root to bind. bind resolves fourteen children by id in
 * statement order, then calls the private constructor. If a child is absent, bind throws a
 * NullPointerException naming the resource, and only the first missing child in that order is
 * reported.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.google.android.material.appbar.AppBarLayout;

import resources.ViewIds;
import app.res.LayoutIds;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; contentLayout and formLayout are separate
   * ConstraintLayouts found beneath it by id.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final StickyButton submitButton;

  public final StickyButton cancelButton;

  public final AppCompatImageView backIcon;

  public final AppCompatImageView logoIcon;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout formLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView messageText;

  /**
   * The binding only holds the two password fields; nothing here compares or validates their text.
   */
  public final CalraliaTextfield passwordField;

  public final CalraliaTextfield confirmPasswordField;

  public final AppCompatTextView errorText;

  public final Toolbar toolbar;

  /**
   * Assigns each argument once with no checks, so instances should come from bind, which
   * guarantees every child is non-null.
   */
  private FragmentResetPasswordBinding(ConstraintLayout rootView,
      AppBarLayout appBar, StickyButton submitButton,
      StickyButton cancelButton, AppCompatImageView backIcon,
      AppCompatImageView logoIcon, ConstraintLayout contentLayout,
      ConstraintLayout formLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView messageText,
      CalraliaTextfield passwordField, CalraliaTextfield confirmPasswordField,
      AppCompatTextView errorText, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.backIcon = backIcon;
    this.logoIcon = logoIcon;
    this.contentLayout = contentLayout;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.passwordField = passwordField;
    this.confirmPasswordField = confirmPasswordField;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root that bind
    // needs; parent only supplies layout params here.
    View root = inflater.inflate(LayoutIds.fragmentResetPassword, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if toolbar is the only missing child, all thirteen earlier lookups succeed and id
   * ends as ViewIds.toolbar. The break then skips the return, and the message ends with the
   * toolbar's resource name.
   */
  public static FragmentResetPasswordBinding bind(View rootView) {
    // Any missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break leaves it naming the child that was not
      // found.
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      StickyButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      StickyButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.logoIcon;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.passwordField;
      CalraliaTextfield passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = ViewIds.confirmPasswordField;
      CalraliaTextfield confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found; a root of another
      // type throws ClassCastException here.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, appBar, submitButton,
          cancelButton, backIcon, logoIcon, contentLayout, formLayout, titleText, subtitleText,
          messageText, passwordField, confirmPasswordField, errorText, toolbar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
