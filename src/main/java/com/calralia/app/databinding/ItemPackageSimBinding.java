/*
 * Holds typed references to the package SIM card layout: a CardView root containing a button, an
 * image, two RelativeLayouts, and title, subtitle and price texts. The inflate overloads produce
 * the root and pass it to bind. bind looks up seven children in a fixed order and returns a
 * binding only when all are found. cardView and the private rootView are the same CardView.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPackageSimBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  private ItemPackageSimBinding(@NonNull CardView rootView, @NonNull AppCompatButton button,
      @NonNull CardView cardView, @NonNull AppCompatImageView imageView,
      @NonNull RelativeLayout infoLayout, @NonNull RelativeLayout linearLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPackageSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root comes back rather than the parent. A given
    // parent still sets the root's layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.item_package_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackageSimBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first null lookup, leaving id set to that view's id for the
    // message below.
    missingId: {
      id = ViewIds.package_sim_button;
      // The lookup's type comes from the target variable. A view found under this id but of
      // another class throws ClassCastException here rather than the missing-view exception.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast after the button is found. A missing button
      // is therefore reported even if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = ViewIds.package_sim_image;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.package_sim_info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.package_sim_layout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.package_sim_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.package_sim_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.package_sim_price;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ItemPackageSimBinding((CardView) rootView, button, cardView, imageView, infoLayout,
          linearLayout, titleText, subtitleText, priceText);
    }
    // Example: if the button, image, both layouts and the title are found but the subtitle is not,
    // the price is never searched and the message names ViewIds.package_sim_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
