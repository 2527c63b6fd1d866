/*
 * Holds typed references to every view of the empty-content layout: a LinearLayout root with a
 * compose view, three buttons, an image, a constraint layout and two text views inside it. Both
 * inflate overloads end in bind, and bind can also be called on a view inflated elsewhere. bind
 * returns an instance only after each child id is found, so every field of a built object is set;
 * otherwise it throws instead of returning a partial binding.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMysimsEmptyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton tertiaryButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ItemMysimsEmptyContentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull AppCompatButton tertiaryButton,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout main, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.imageView = imageView;
    this.constraintLayout = constraintLayout;
    this.main = main;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMysimsEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root has no parent to take layout params from and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMysimsEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent only supplies layout
    // params, and attaching happens below, so bind always gets the layout's own root rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(LayoutIds.item_mysims_empty_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMysimsEmptyContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id naming the first view not
    // found; the order of the lookups below therefore decides which id an error reports.
    missingId: {
      id = ViewIds.empty_content_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.empty_content_primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.empty_content_secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.empty_content_tertiary_button;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.empty_content_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.empty_content_constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // main is the root itself, taken by cast because findChildViewById searches only below
      // rootView and never matches the root. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = ViewIds.empty_content_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.empty_content_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemMysimsEmptyContentBinding((LinearLayout) rootView, composeView, primaryButton,
          secondaryButton, tertiaryButton, imageView, constraintLayout, main, titleText,
          subtitleText);
    }
    // Example: if every view through the title is found but the subtitle is not, id still holds
    // ViewIds.empty_content_subtitle and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
