/*
 * Holds one flag check, isEnabled, which always returns true.
 */
package com.calralia.additionalinfo.presentation;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
