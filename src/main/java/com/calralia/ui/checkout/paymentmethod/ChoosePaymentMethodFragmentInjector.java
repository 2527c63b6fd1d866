/*
 * Contract the fragment's component is cast to, to inject its fields.
 */
package com.calralia.ui.checkout.paymentmethod;

public interface ChoosePaymentMethodFragmentInjector {
  void injectChoosePaymentMethodFragment(ChoosePaymentMethodFragment fragment);
}
