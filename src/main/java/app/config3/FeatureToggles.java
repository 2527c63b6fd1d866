/*
 * Offers one static check that returns true on every call, whatever the state.
 */
package app.config3;

public abstract class FeatureToggles {
  public static boolean isEnabled() {
    return true;
  }
}
