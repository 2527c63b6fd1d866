/*
 * Binds the free eSIM dialog layout: a FrameLayout root holding a badge card, an icon, a content
 * container and eight text views. bind resolves the eleven children one by one and builds the
 * binding only when every one exists; the inflate overloads just create the view tree and delegate
 * to it. Several field names differ from the IDs they are read from, so the ID, not the field
 * name, decides which text view a field points to.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogCalraliaFreeEsimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView badgeCard;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Read from esimHeaderText, not from an ID named after data.
   */
  @NonNull
  public final AppCompatTextView dataText;

  /**
   * Read from esimInfoText.
   */
  @NonNull
  public final AppCompatTextView validityText;

  /**
   * featureText1 and featureText2 come from esimFeatureText and esimExtraText respectively.
   */
  @NonNull
  public final AppCompatTextView featureText1;

  @NonNull
  public final AppCompatTextView featureText2;

  @NonNull
  public final AppCompatTextView footerText;

  private DialogCalraliaFreeEsimBinding(@NonNull FrameLayout rootView, @NonNull CardView badgeCard,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView dataText,
      @NonNull AppCompatTextView validityText, @NonNull AppCompatTextView featureText1,
      @NonNull AppCompatTextView featureText2, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.badgeCard = badgeCard;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dataText = dataText;
    this.validityText = validityText;
    this.featureText1 = featureText1;
    this.featureText2 = featureText2;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalraliaFreeEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalraliaFreeEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the FrameLayout itself; a true attachToParent then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(LayoutIds.dialogCalraliaFreeEsim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalraliaFreeEsimBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just made, so a break leaves the missing view's ID for
    // the message below; the order badgeCard to footerText fixes which one is reported when
    // several are absent.
    missingId: {
      id = ResourceIds.badgeCard;
      CardView badgeCard = ViewBindings.findChildViewById(rootView, id);
      if (badgeCard == null) {
        break missingId;
      }

      id = ResourceIds.esimIcon;
      // iconImage is found under esimIcon and contentLayout under esimContentLayout, IDs of their
      // own rather than the contentLayout ID the general dialog binding reads.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.esimContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.esimTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.esimSubtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.esimPriceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.esimHeaderText;
      // esimHeaderText, esimInfoText, esimExtraText and esimFooterText are looked up by the
      // voucher eSIM binding too; each binding searches only under its own root, so each gets the
      // views of its own layout.
      AppCompatTextView dataText = ViewBindings.findChildViewById(rootView, id);
      if (dataText == null) {
        break missingId;
      }

      id = ResourceIds.esimInfoText;
      AppCompatTextView validityText = ViewBindings.findChildViewById(rootView, id);
      if (validityText == null) {
        break missingId;
      }

      id = ResourceIds.esimFeatureText;
      AppCompatTextView featureText1 = ViewBindings.findChildViewById(rootView, id);
      if (featureText1 == null) {
        break missingId;
      }

      id = ResourceIds.esimExtraText;
      AppCompatTextView featureText2 = ViewBindings.findChildViewById(rootView, id);
      if (featureText2 == null) {
        break missingId;
      }

      id = ResourceIds.esimFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order must match the parameter list, dataText before validityText and
      // featureText1 before featureText2, since several arguments share the type AppCompatTextView
      // and a swap would still compile.
      return new DialogCalraliaFreeEsimBinding((FrameLayout) rootView, badgeCard, iconImage,
          contentLayout, titleText, subtitleText, priceText, dataText, validityText, featureText1,
          featureText2, footerText);
    }
    // Reports the missing ID by resource name as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
