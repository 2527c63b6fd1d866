/*
 * Declares the one call that fills a LoginFragment's injected fields.
 */
package com.calralia.auth.presentation;

public interface LoginFragmentInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
