/*
 * Reports the toggle as enabled: isEnabled returns true unconditionally.
 */
package com.calralia.ui.checkout.securecheckout;

public abstract class FeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
