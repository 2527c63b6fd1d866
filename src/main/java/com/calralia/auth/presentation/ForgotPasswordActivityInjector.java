/*
 * Declares the one call that fills a ForgotPasswordActivity's injected fields.
 */
package com.calralia.auth.presentation;

public interface ForgotPasswordActivityInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
