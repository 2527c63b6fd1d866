/*
 * Declares the one call that fills a RegisterFragment's injected fields.
 */
package com.calralia.auth.presentation;

public interface RegisterFragmentInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
