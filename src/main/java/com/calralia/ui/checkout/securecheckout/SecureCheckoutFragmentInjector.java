/*
 * Lets Hilt_SecureCheckoutFragment inject a SecureCheckoutFragment through its component.
 */
package com.calralia.ui.checkout.securecheckout;

public interface SecureCheckoutFragmentInjector {
  void inject(SecureCheckoutFragment fragment);
}
