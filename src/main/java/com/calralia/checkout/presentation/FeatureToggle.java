/*
 * A checkout feature flag that is hard-wired on: isEnabled always returns true.
 */
package com.calralia.checkout.presentation;

public abstract class FeatureToggle {
   public static boolean isEnabled() {
      return true;
   }
}
