/*
 * Feature switch whose isFeatureEnabled takes no input and always returns true.
 */
package app.di;

public abstract class FeatureFlags {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
