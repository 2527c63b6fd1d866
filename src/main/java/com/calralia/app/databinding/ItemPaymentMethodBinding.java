/*
 * Wraps the payment method card: a CardView root with a ConstraintLayout container, an image, a
 * CvMicroCtaButton and a title text. bind resolves those four children by id in order and takes
 * the root itself as cardView. It either returns a full binding or throws, naming the first id it
 * could not find. Both inflate overloads end in bind.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.CvMicroCtaButton;

import app.res.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivPaymentType;

  @NonNull
  public final CvMicroCtaButton ctaButton;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemPaymentMethodBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivPaymentType, @NonNull CvMicroCtaButton ctaButton,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cardView = cardView;
    this.ivPaymentType = ivPaymentType;
    this.ctaButton = ctaButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A passed parent is used only for the root's layout params. The separate addView keeps bind
    // working on the card root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so when a lookup returns null and the block is left,
    // id still holds that view's id.
    missingId: {
      id = ViewIds.payment_method_container;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // cardView is the root, obtained by cast after the container check, because
      // findChildViewById never returns the root view itself.
      CardView cardView = (CardView) rootView;

      id = ViewIds.payment_method_image;
      AppCompatImageView ivPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentType == null) {
        break missingId;
      }

      id = ViewIds.payment_method_micro_button;
      CvMicroCtaButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = ViewIds.payment_method_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((CardView) rootView, constraintLayout, cardView,
          ivPaymentType, ctaButton, titleText);
    }
    // Example: a layout with the container and image but no micro button stops at the third
    // lookup. The title is not searched, and the message names
    // ViewIds.payment_method_micro_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
