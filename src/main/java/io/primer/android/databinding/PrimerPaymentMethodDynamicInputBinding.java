package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.LayoutBinding;

import io.primer.android.R$layout;
import io.primer.android.ui.components.TextInputWidget;

/**
 * Binding with no child fields; the root widget is the whole layout.
 */
public final class PrimerPaymentMethodDynamicInputBinding implements LayoutBinding {
  @NonNull
  private final TextInputWidget rootView;

  @NonNull
  public static PrimerPaymentMethodDynamicInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerPaymentMethodDynamicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only when attachToParent is true; a null parent in that
    // case throws.
    View root = inflater.inflate(R$layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerPaymentMethodDynamicInputBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup happens here to fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextInputWidget.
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
