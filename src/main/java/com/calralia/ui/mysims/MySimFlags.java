/*
 * Holds one static check, isEnabled, which returns true on every call.
 */
package com.calralia.ui.mysims;

public abstract class MySimFlags {
   public static boolean isEnabled() {
      return true;
   }
}
