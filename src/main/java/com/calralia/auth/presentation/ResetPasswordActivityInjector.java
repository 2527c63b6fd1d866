/*
 * Declares the one call that fills a ResetPasswordActivity's injected fields.
 */
package com.calralia.auth.presentation;

public interface ResetPasswordActivityInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
