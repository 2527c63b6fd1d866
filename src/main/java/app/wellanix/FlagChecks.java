/*
 * isEnabled returns true unconditionally; the class holds no state.
 */
package app.wellanix;

public abstract class FlagChecks {

  public static boolean isEnabled() {
    return true;
  }
}
