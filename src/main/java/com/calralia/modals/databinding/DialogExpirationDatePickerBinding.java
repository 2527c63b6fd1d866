/*
 * Binds the expiration-date picker layout, exposing its month and year NumberPicker children under
 * a FrameLayout root. inflate creates the tree and passes it to bind, which requires both pickers
 * and throws naming the first one missing; ranges and values of the pickers are not set here.
 */
package com.calralia.modals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.ids.ResourceIds;

public final class DialogExpirationDatePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final NumberPicker yearPicker;

  private DialogExpirationDatePickerBinding(@NonNull FrameLayout rootView,
      @NonNull NumberPicker monthPicker, @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpirationDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpirationDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the FrameLayout root comes back; parent only contributes
    // layout params unless attachToParent asks for addView.
    View root = inflater.inflate(LayoutIds.dialogExpirationDatePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpirationDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // monthPicker is looked up first, so if both pickers are absent the error names monthPicker.
    missingId: {
      id = ResourceIds.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = ResourceIds.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The two pickers share a type, so only this argument order keeps monthPicker and yearPicker
      // from being swapped.
      return new DialogExpirationDatePickerBinding((FrameLayout) rootView, monthPicker, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
