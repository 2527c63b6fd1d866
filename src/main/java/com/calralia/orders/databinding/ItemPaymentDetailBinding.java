/*
 * Binds the views of one item_payment_detail row into final fields, with a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind finds seven children by id: the row
 * layout, the divider, the icon, two spaces and two texts. It wraps the divider in a
 * ViewDividerBinding and constructs the binding only once all seven are found. If one is absent,
 * bind throws a NullPointerException naming the first missing id.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralia.designsystem.databinding.ViewDividerBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ItemPaymentDetailBinding implements ViewBinding {
  /**
   * Same object as container; bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowLayout;

  /**
   * Not looked up by id: bind fills it with the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewDividerBinding divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  private ItemPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rowLayout, @NonNull ConstraintLayout container,
      @NonNull ViewDividerBinding divider, @NonNull AppCompatImageView icon,
      @NonNull Space startSpace, @NonNull Space endSpace, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.startSpace = startSpace;
    this.endSpace = endSpace;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are generated and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent is used only to generate layout params, and attaching is
    // left to the check below.
    View root = inflater.inflate(LayoutIds.item_payment_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // rowLayout is checked before the root is cast. A missing rowLayout therefore gives a
      // NullPointerException even when the root is not a ConstraintLayout.
      id = ViewIds.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, but only after rowLayout has been
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.divider;
      // Fetched as a plain View so ViewDividerBinding.bind can build the nested binding from it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      ViewDividerBinding dividerBinding = ViewDividerBinding.bind(divider);

      id = ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The two spaces are looked up separately, so the message tells which one is missing.
      id = ViewIds.startSpace;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = ViewIds.endSpace;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast again here. Because it is the same object as container, both fields of
      // the binding refer to one view.
      return new ItemPaymentDetailBinding((ConstraintLayout) rootView, rowLayout, container,
          dividerBinding, icon, startSpace, endSpace, labelText, valueText);
    }
    // getResourceName gives the full resource name of the failed id, so the message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
