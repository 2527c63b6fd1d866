/*
 * Declares the one call that fills an AuthActivity's injected fields.
 */
package com.calralia.auth.presentation;

public interface AuthActivityInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
