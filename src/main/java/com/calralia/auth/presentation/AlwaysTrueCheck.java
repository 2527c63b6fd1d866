/*
 * Reports a feature as enabled: isEnabled returns true on every call.
 */
package com.calralia.auth.presentation;

public abstract class AlwaysTrueCheck {
  public static boolean isEnabled() {
    return true;
  }
}
