/*
 * Binds the general-purpose dialog layout: a FrameLayout root with two action buttons, content and
 * footer containers, top and close icons, a reward view, a spacer, a text field, a toggle and four
 * text views. inflate creates the view tree and hands it to bind, which resolves each child by ID
 * and either builds the binding with all fourteen references or throws naming the first absent
 * one. Because every field is final and non-null, callers may use any of them without null checks;
 * this class sets no content or visibility on them.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralia.designsystem.inputviews.CalraliaTextfield;
import com.calralia.view.dialog.CalraliaDialogActionButton;
import com.calralia.view.dialog.views.CalraliaDialogRewardView;
import com.calralia.view.ToggleView;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogCalraliaBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is not found by ID but is the view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalraliaDialogActionButton primaryButton;

  @NonNull
  public final CalraliaDialogActionButton secondaryButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final CalraliaDialogRewardView rewardView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final CalraliaTextfield textField;

  @NonNull
  public final ToggleView toggleView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView bodyText;

  /**
   * Typed as plain TextView rather than AppCompatTextView, so any TextView subclass in the layout
   * under this ID satisfies the lookup.
   */
  @NonNull
  public final TextView captionText;

  private DialogCalraliaBinding(@NonNull FrameLayout rootView,
      @NonNull CalraliaDialogActionButton primaryButton,
      @NonNull CalraliaDialogActionButton secondaryButton, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatImageView topIcon,
      @NonNull AppCompatImageView closeIcon, @NonNull CalraliaDialogRewardView rewardView,
      @NonNull Space spacer, @NonNull CalraliaTextfield textField, @NonNull ToggleView toggleView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView bodyText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.topIcon = topIcon;
    this.closeIcon = closeIcon;
    this.rewardView = rewardView;
    this.spacer = spacer;
    this.textField = textField;
    this.toggleView = toggleView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalraliaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so layout_ attributes on the layout's root element are
    // not turned into layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalraliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the returned view is the inflated root and not
    // parent; that is the view bind casts to FrameLayout.
    View root = inflater.inflate(LayoutIds.dialogCalralia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalraliaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so on any break id names the view that failed;
    // lookups stop at the first missing child, in the order primaryButton down to captionText.
    missingId: {
      id = ResourceIds.primaryButton;
      // findChildViewById searches the descendants of rootView, not rootView itself; for example,
      // passing a plain View with no children makes this first lookup return null, and the error
      // then names primaryButton.
      CalraliaDialogActionButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      CalraliaDialogActionButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.topIcon;
      AppCompatImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = ResourceIds.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.rewardView;
      CalraliaDialogRewardView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.textField;
      CalraliaTextfield textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = ResourceIds.toggleView;
      ToggleView toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.bodyText;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new DialogCalraliaBinding((FrameLayout) rootView, primaryButton, secondaryButton,
          contentLayout, footerLayout, topIcon, closeIcon, rewardView, spacer, textField,
          toggleView, titleText, subtitleText, bodyText, captionText);
    }
    // getResourceName yields a package:type/entry string for the failing ID, which is appended to
    // the message; if the ID is unknown to the resources it throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
