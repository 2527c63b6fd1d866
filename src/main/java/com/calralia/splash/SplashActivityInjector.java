/*
 * Declares the one method through which a component injects a SplashActivity's members.
 */
package com.calralia.splash;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
