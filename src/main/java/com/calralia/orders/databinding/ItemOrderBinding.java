/*
 * Binds the item_order layout, whose ConstraintLayout root serves both as rootView and as
 * contentLayout, to typed fields. inflate delegates to bind, and bind checks each required child
 * in order and throws with the first missing id. The divider child is wrapped in its own nested
 * ViewDividerBinding. Several fields take ids with different names: card comes from orderCard,
 * imageView from orderImageView and titleText from orderTitleText.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Ids;
import app.res.LayoutIds;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final ViewDividerBinding dividerBinding;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Private; bind passes the root in both as rootView and as contentLayout.
   */
  private ItemOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView card,
      @NonNull ViewDividerBinding dividerBinding, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.card = card;
    this.dividerBinding = dividerBinding;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the view when asked, so bind always receives the
   * item's own root. Passing parent still gives the root layout params suited to that parent.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_order, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is never matched as its own child, so it is cast directly. This runs before any
      // lookup, so a root that is not a ConstraintLayout throws ClassCastException at once.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = Ids.orderCard;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = Ids.dividerBinding;
      // Found as a plain View; ViewDividerBinding.bind then checks its inner views and may throw
      // its own error before the lookups below run.
      View dividerBinding = ViewBindings.findChildViewById(rootView, id);
      if (dividerBinding == null) {
        break missingId;
      }
      ViewDividerBinding binding_dividerBinding = ViewDividerBinding.bind(dividerBinding);

      id = Ids.orderImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.orderTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Ids.statusText;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // contentLayout is passed as both the root and the contentLayout field, so the two fields
      // refer to one view.
      return new ItemOrderBinding(contentLayout, contentLayout, card, binding_dividerBinding,
          imageView, titleText, subtitleText, priceText, statusText);
    }
    // On a break, id still holds the id whose lookup failed, and this turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
