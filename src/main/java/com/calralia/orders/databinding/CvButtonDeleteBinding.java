/*
 * Gives typed access to the delete button layout: its LinearLayout root and an optional label.
 * Both inflate overloads create the layout unattached, optionally add it to a parent, then pass
 * the root to bind, which also serves views inflated elsewhere. Unlike bindings that require every
 * child, bind here never throws for the label: when the layout has no deleteText view, the field
 * is simply null.
 */
package com.calralia.orders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvania.calralia.R;

/**
 * Written from CvButtonDelete: the order's delete button, its label optional.
 */
public final class CvButtonDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null whenever the bound layout has no view with id deleteText, so callers must check it before
   * use.
   */
  @Nullable
  public final AppCompatTextView deleteText;

  private CvButtonDeleteBinding(@NonNull LinearLayout rootView, AppCompatTextView deleteText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvButtonDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvButtonDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cv_button_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvButtonDeleteBinding bind(@NonNull View rootView) {
    AppCompatTextView deleteText = ViewBindings.findChildViewById(rootView, R.id.deleteText);
    return new CvButtonDeleteBinding((LinearLayout) rootView, deleteText);
  }
}
