/*
 * Holds typed references to the views of one pending order row. Its root is a ConstraintLayout
 * containing a LinearLayout container, a status button, a title, two divider views and two icon
 * and value pairs. The inflate overloads build the view tree from the item_my_pending_order
 * resource and pass its root to bind. bind looks up each child by id in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first absent
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

public final class ItemMyPendingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatButton statusButton;

  @NonNull
  public final AppCompatTextView title1;

  /**
   * Both dividers are typed as plain View, so any view class with these ids satisfies bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatTextView value1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatTextView value2;

  /**
   * This is the same object that getRoot returns, because bind uses the cast root for both.
   */
  @NonNull
  public final ConstraintLayout pendingOrderLayout;

  private ItemMyPendingOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull AppCompatButton statusButton,
      @NonNull AppCompatTextView title1, @NonNull View divider1, @NonNull View divider2,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatTextView value1,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatTextView value2,
      @NonNull ConstraintLayout pendingOrderLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.statusButton = statusButton;
    this.title1 = title1;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icon1 = icon1;
    this.value1 = value1;
    this.icon2 = icon2;
    this.value2 = value2;
    this.pendingOrderLayout = pendingOrderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row's root instead of parent, while parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(ResourceIdsD.item_my_pending_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPendingOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Children are checked from the container through value2 in this order. With both the title
    // and icon2 missing, the message names the title's id. A view found with the right id but the
    // wrong class throws ClassCastException at its assignment.
    missingId: {
      id = ResourceIdsC.pending_order_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_status_button;
      AppCompatButton statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_title;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_value1;
      AppCompatTextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ResourceIdsC.pending_order_value2;
      AppCompatTextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, but only when no child is
      // missing; a missing child is reported first.
      ConstraintLayout pendingOrderLayout = (ConstraintLayout) rootView;

      return new ItemMyPendingOrderBinding((ConstraintLayout) rootView, containerLayout,
          statusButton, title1, divider1, divider2, icon1, value1, icon2, value2,
          pendingOrderLayout);
    }
    // Reached only by a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
