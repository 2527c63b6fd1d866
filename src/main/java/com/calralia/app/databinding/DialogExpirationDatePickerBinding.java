/*
 * Binds the dialog_expiration_date_picker layout to its month and year NumberPicker widgets and
 * its FrameLayout root. bind looks up np_month and then np_year, and builds the holder only if
 * both exist. inflate just builds the tree and forwards it.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvania.calralia.R;

public final class DialogExpirationDatePickerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final NumberPicker monthPicker;

  public final NumberPicker yearPicker;

  private DialogExpirationDatePickerBinding(FrameLayout rootView,
      NumberPicker monthPicker, NumberPicker yearPicker) {
    this.rootView = rootView;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogExpirationDatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogExpirationDatePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so bind receives the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_expiration_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogExpirationDatePickerBinding bind(View rootView) {
    int id;
    missingId: {
      // The month picker is searched first, so a layout lacking both pickers reports np_month.
      id = R.id.np_month;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.np_year;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The pickers are handed over without any range or value being set; this class only stores
      // the references.
      return new DialogExpirationDatePickerBinding((FrameLayout) rootView, monthPicker, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
