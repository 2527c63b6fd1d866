/*
 * Wraps a layout whose only view is a RecyclerView. bind does no child lookups: it casts the given
 * view and stores that one object both as the root and as recyclerView.
 */
package io.primer.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calvania.calralia.R;

public final class PrimerFragmentVaultedPaymentMethodsBinding implements ViewBinding {
  private final @NonNull RecyclerView rootView;

  /**
   * This is the same object as rootView, not a child of it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PrimerFragmentVaultedPaymentMethodsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimerFragmentVaultedPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimerFragmentVaultedPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.primer_fragment_vaulted_payment_methods, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimerFragmentVaultedPaymentMethodsBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would notice a null argument. Casting null succeeds, so
    // without this check the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PrimerFragmentVaultedPaymentMethodsBinding((RecyclerView) rootView, recyclerView);
  }
}
