/*
 * Declares the single call a component uses to fill an AfterSplashActivity's members.
 */
package com.calralia.splash;

public interface AfterSplashActivityInjector {
  void injectAfterSplashActivity(AfterSplashActivity afterSplashActivity);
}
