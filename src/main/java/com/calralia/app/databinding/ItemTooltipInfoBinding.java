/*
 * Holds typed references to the tooltip layout: a LinearLayout root with a title text, a message
 * text, a card, an icon, a close icon and a footer layout inside. bind looks up the six child
 * views in a fixed order around a cast of the root. The returned binding therefore has every field
 * set, or bind throws with the first missing id. linearLayout and the private rootView end up as
 * the same LinearLayout.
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
import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTooltipInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView messageText;

  private ItemTooltipInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout linearLayout,
      @NonNull CardView cardView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.linearLayout = linearLayout;
    this.cardView = cardView;
    this.iconView = iconView;
    this.closeIcon = closeIcon;
    this.footerLayout = footerLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTooltipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTooltipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root its layout params. Attachment is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_tooltip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTooltipInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and falls through to the throw, with id naming
    // the lookup that returned null.
    missingId: {
      id = ViewIds.tooltip_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup, since findChildViewById searches only
      // descendants. A root of another type throws ClassCastException only after the title is
      // found.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = ViewIds.tooltip_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.tooltip_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.tooltip_close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.tooltip_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.tooltip_message;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ItemTooltipInfoBinding((LinearLayout) rootView, titleText, linearLayout, cardView,
          iconView, closeIcon, footerLayout, messageText);
    }
    // Example: with the title, card and icon present but no close icon, the footer and message are
    // never searched, and the message names ViewIds.tooltip_close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
