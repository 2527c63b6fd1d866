/*
 * Like FeatureToggles, a single static check that returns true unconditionally.
 */
package app.config3;

public abstract class FlagToggles {
  public static boolean isEnabled() {
    return true;
  }
}
