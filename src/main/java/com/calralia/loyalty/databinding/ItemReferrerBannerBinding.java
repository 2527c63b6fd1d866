/*
 * Binds the referrer banner layout, LayoutIds.item_referrer_banner, whose root is a CardView, to
 * typed fields for its image and text. It can be used on its own through inflate and bind.
 * FragmentLoyaltyBinding also calls bind on an included banner view, so a failure here surfaces
 * from that parent bind.
 */
package com.calralia.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ItemReferrerBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Same object as rootView and getRoot(); bind takes it from the root by a cast, not by id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView textView;

  private ItemReferrerBannerBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageView, @NonNull CardView cardView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferrerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferrerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the banner root; attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_referrer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferrerBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any missing required view breaks out to the exception below.
    missingId: {
      id = ViewIds.bannerImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a CardView throws
      // ClassCastException only after bannerImageView is found.
      CardView cardView = (CardView) rootView;

      id = ViewIds.bannerTextView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only with both views present; rootView fills both the private root and cardView.
      return new ItemReferrerBannerBinding((CardView) rootView, imageView, cardView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
