/*
 * Holds one static check that returns true unconditionally and takes no input.
 */
package app.checkout3;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
