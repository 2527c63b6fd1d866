/*
 * Binds the referee banner item layout, whose root is a CardView, to typed fields for its image
 * and text. inflate builds the hierarchy from Layouts.item_referee_banner and passes the root to
 * bind. bind requires both child ids to be present and otherwise throws a NullPointerException
 * naming the first one that is missing.
 */
package com.calralia.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import authresources.Layouts;
import authresources.ViewIds;

public final class ItemRefereeBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final AppCompatTextView bannerText;

  private ItemRefereeBannerBinding(@NonNull CardView rootView, @NonNull CardView bannerCard,
      @NonNull ImageView bannerImage, @NonNull AppCompatTextView bannerText) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerImage = bannerImage;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefereeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefereeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and the inflater never attaches the view.
    // Attaching happens on the next lines, which need a non-null parent.
    View root = inflater.inflate(Layouts.item_referee_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefereeBannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      id = ViewIds.bannerImage;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // bannerCard is the root itself rather than a looked-up child, so bannerCard and getRoot
      // return the same CardView. The cast throws ClassCastException if the layout's root is some
      // other type.
      CardView bannerCard = (CardView) rootView;

      id = ViewIds.bannerText;
      AppCompatTextView bannerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      return new ItemRefereeBannerBinding((CardView) rootView, bannerCard, bannerImage, bannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
