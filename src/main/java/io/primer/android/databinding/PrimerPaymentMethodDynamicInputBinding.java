/*
 * Binds a layout made of a single TextInputWidget with no children the binding tracks. It only
 * gives typed access to that root. Both inflate overloads end in bind, which null-checks the view
 * and casts it.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.TextInputWidget;
import com.calvania.calralia.R;

public final class PrimerPaymentMethodDynamicInputBinding implements ViewBinding {
  @NonNull
  private final TextInputWidget rootView;

  @NonNull
  public static PrimerPaymentMethodDynamicInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodDynamicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_payment_method_dynamic_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodDynamicInputBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation bind does. A
    // null root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextInputWidget throws ClassCastException here.
    return new PrimerPaymentMethodDynamicInputBinding((TextInputWidget) rootView);
  }

  private PrimerPaymentMethodDynamicInputBinding(@NonNull TextInputWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextInputWidget getRoot() {
    return rootView;
  }
}
