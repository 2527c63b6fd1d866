/*
 * Gives typed access to a layout whose top-level view is a single PrimerTextViewWidget. Both
 * inflate overloads end in bind. bind casts the root and stores it twice: once as the root and
 * once as the public text field.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.PrimerTextViewWidget;
import com.calvania.calralia.R;

public final class PrimerKlarnaPaymentCategoryBinding implements ViewBinding {
  @NonNull
  private final PrimerTextViewWidget rootView;

  @NonNull
  public final PrimerTextViewWidget text;

  @NonNull
  public static PrimerKlarnaPaymentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerKlarnaPaymentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_klarna_payment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerKlarnaPaymentCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the text widget, so rootView and text are the same object. A root
    // of any other type throws ClassCastException here.
    PrimerTextViewWidget text = (PrimerTextViewWidget) rootView;

    return new PrimerKlarnaPaymentCategoryBinding((PrimerTextViewWidget) rootView, text);
  }

  private PrimerKlarnaPaymentCategoryBinding(@NonNull PrimerTextViewWidget rootView,
      @NonNull PrimerTextViewWidget text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public PrimerTextViewWidget getRoot() {
    return rootView;
  }
}
