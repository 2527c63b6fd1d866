/*
 * Feature gate whose check is fixed to return true.
 */
package app.constants;

public abstract class FeatureGateC {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
