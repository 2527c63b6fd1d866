/*
 * Reports a switch as on: isEnabled returns true on every call.
 */
package com.calralia.auth.presentation;

public abstract class AlwaysTrueSwitch {
  public static boolean isEnabled() {
    return true;
  }
}
