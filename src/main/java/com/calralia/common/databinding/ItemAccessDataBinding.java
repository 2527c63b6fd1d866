/*
 * Binds the item_access_data layout, a ConstraintLayout root with a barrier, a details layout, an
 * icon image, a value layout, and label and value texts. bind finds each child by id in a fixed
 * order and also keeps the root itself as rowLayout, so rowLayout and getRoot refer to one view.
 * inflate produces the tree and calls bind. Any missing id ends binding with a
 * NullPointerException that names it.
 */
package com.calralia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import resources.ViewIds;

public final class ItemAccessDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Barrier is a ConstraintLayout helper view. It is looked up like any other child, is searched
   * first, and must exist in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Same object as root, filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout rowLayout;

  /**
   * The constructor takes rowLayout third and detailsLayout fourth, both ConstraintLayout.
   * Swapping them in bind would compile and silently bind the wrong views.
   */
  private ItemAccessDataBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull ConstraintLayout rowLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout valueLayout,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
    this.root = root;
    this.barrier = barrier;
    this.detailsLayout = detailsLayout;
    this.iconImage = iconImage;
    this.valueLayout = valueLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAccessDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_access_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Assigned between lookups without touching id, so a later failure still reports the id that
      // failed. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      id = ViewIds.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The icon is stored from the id accessIcon, which is the name an error message would show.
      id = ViewIds.accessIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.valueLayout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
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

      return new ItemAccessDataBinding((ConstraintLayout) rootView, barrier, rowLayout,
          detailsLayout, iconImage, valueLayout, labelText, valueText);
    }
    // Only reached through a break, with id set to the first missing view's id. For example, if
    // both valueLayout and labelText are absent, the message names valueLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
