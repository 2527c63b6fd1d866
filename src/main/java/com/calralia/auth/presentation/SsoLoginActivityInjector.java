/*
 * Declares the one call that fills an SSOLoginActivity's injected fields.
 */
package com.calralia.auth.presentation;

public interface SsoLoginActivityInjector {
  void injectSsoLoginActivity(SSOLoginActivity sSOLoginActivity);
}
