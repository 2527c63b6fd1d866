/*
 * Declares the one call that fills an ActivationActivity's injected fields.
 */
package com.calralia.auth.presentation;

public interface ActivationActivityInjector {
  void injectActivationActivity(ActivationActivity activationActivity);
}
