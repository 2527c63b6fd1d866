/*
 * Lets Hilt_PaymentFailedFragment inject a PaymentFailedFragment through its component.
 */
package com.calralia.ui.checkout.securecheckout;

public interface PaymentFailedFragmentInjector {
  void inject(PaymentFailedFragment fragment);
}
