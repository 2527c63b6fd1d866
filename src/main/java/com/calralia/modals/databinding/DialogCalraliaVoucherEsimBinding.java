/*
 * Binds the voucher eSIM dialog: a FrameLayout root with an icon and four text views. bind looks
 * up each child by ID, building the binding only if all five are present and otherwise throwing
 * with the absent ID's name; the inflate overloads create the view tree and defer to bind.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogCalraliaVoucherEsimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Read from esimHeaderText, the same ID the free eSIM binding reads into dataText, so the two
   * layouts expose that view under different field names.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * codeText, expiryText and detailText come from esimInfoText, esimExtraText and esimFooterText
   * in that order.
   */
  @NonNull
  public final AppCompatTextView codeText;

  @NonNull
  public final AppCompatTextView expiryText;

  @NonNull
  public final AppCompatTextView detailText;

  private DialogCalraliaVoucherEsimBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView codeText, @NonNull AppCompatTextView expiryText,
      @NonNull AppCompatTextView detailText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.codeText = codeText;
    this.expiryText = expiryText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalraliaVoucherEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalraliaVoucherEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the FrameLayout; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutIds.dialogCalraliaVoucherEsim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalraliaVoucherEsimBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves the failing ID; voucherIcon is
    // checked first and esimFooterText last.
    missingId: {
      id = ResourceIds.voucherIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.esimHeaderText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.esimInfoText;
      AppCompatTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ResourceIds.esimExtraText;
      AppCompatTextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = ResourceIds.esimFooterText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Every child was found; a root that is not a FrameLayout makes this cast throw
      // ClassCastException.
      return new DialogCalraliaVoucherEsimBinding((FrameLayout) rootView, iconImage, titleText,
          codeText, expiryText, detailText);
    }
    // The message is the fixed prefix followed by the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
