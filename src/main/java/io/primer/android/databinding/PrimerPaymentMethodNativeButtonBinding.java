/*
 * Binds a native payment method button layout whose root is a ButtonDefaultLayout, with no child
 * views tracked. bind checks the root for null and casts it. The same object is stored as both the
 * root and the button field.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import io.primer.android.ui.components.ButtonDefaultLayout;
import com.calvania.calralia.R;

public final class PrimerPaymentMethodNativeButtonBinding implements ViewBinding {
  @NonNull
  private final ButtonDefaultLayout rootView;

  @NonNull
  public final ButtonDefaultLayout button;

  @NonNull
  public static PrimerPaymentMethodNativeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodNativeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. When
    // attachToParent is true the view is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.primer_payment_method_native_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodNativeButtonBinding bind(@NonNull View rootView) {
    // Since no child is looked up, this check and the cast below are the only validation. A null
    // root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ButtonDefaultLayout throws ClassCastException here.
    ButtonDefaultLayout button = (ButtonDefaultLayout) rootView;

    return new PrimerPaymentMethodNativeButtonBinding((ButtonDefaultLayout) rootView, button);
  }

  private PrimerPaymentMethodNativeButtonBinding(@NonNull ButtonDefaultLayout rootView,
      @NonNull ButtonDefaultLayout button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ButtonDefaultLayout getRoot() {
    return rootView;
  }
}
