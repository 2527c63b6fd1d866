/*
 * Reports the support feature as on; isEnabled returns true unconditionally.
 */
package com.calralia.support;

public abstract class SupportFlags {
  public static boolean isEnabled() {
    return true;
  }
}
