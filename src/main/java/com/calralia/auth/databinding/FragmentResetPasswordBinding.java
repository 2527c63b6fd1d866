/*
 * Gives typed, non-null access to the fourteen named views of the reset password layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the view hierarchy from
 * Layouts.fragment_reset_password and hand the root to bind. bind looks up each child id in a
 * fixed order and casts it to its expected widget type. The immutable binding is built only when
 * every lookup succeeds; the first id that cannot be found stops the lookup and is reported by
 * resource name in a NullPointerException. Callers then reach the views through the public final
 * fields and the root through getRoot.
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

import com.calralia.common.io.views.StickyButton;
import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.Layouts;
import authresources.ViewIds;

public final class FragmentResetPasswordBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns the narrower ConstraintLayout
   * type so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final CalraliaTextfield confirmInputField;

  @NonNull
  public final CalraliaTextfield inputField;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final StickyButton primaryButton;

  @NonNull
  public final StickyButton secondaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order, so the call at
   * the end of bind must match position by position. Swapping two arguments of the same type, such
   * as titleText and subtitleText, would still compile but bind the wrong views.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull StickyButton primaryButton,
      @NonNull StickyButton secondaryButton, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout secondContainer, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText,
      @NonNull CalraliaTextfield inputField, @NonNull CalraliaTextfield confirmInputField,
      @NonNull AppCompatTextView footerText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.inputField = inputField;
    this.confirmInputField = confirmInputField;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. The inflater
    // is never asked to attach, so the returned root is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(Layouts.fragment_reset_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because a null parent makes this
      // call throw a NullPointerException despite the Nullable annotation.
      parent.addView(root);
    }
    // bind behaves the same whether or not the root has just been attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      // A null result ends binding through the break; a view of another type under this id instead
      // throws ClassCastException at this cast.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      StickyButton primaryButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      StickyButton secondaryButton = (StickyButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.firstImage;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.firstContainer;
      ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.secondContainer;
      ConstraintLayout secondContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      CalraliaTextfield inputField = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.confirmInputField;
      CalraliaTextfield confirmInputField = (CalraliaTextfield) ViewBindings.findChildViewById(rootView, id);
      if (confirmInputField == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, appBarLayout,
          primaryButton, secondaryButton, firstImage, secondImage, firstContainer, secondContainer,
          titleText, subtitleText, captionText, inputField, confirmInputField, footerText, toolbar);
    }
    // Turns the last id tried into its full resource name for the message. For example, a layout
    // lacking both titleText and toolbar reports titleText, because titleText is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
