/*
 * Reports a gate as open: isEnabled returns true on every call.
 */
package com.calralia.auth.presentation;

public abstract class AlwaysTrueGate {
  public static boolean isEnabled() {
    return true;
  }
}
