/*
 * Reports a fixed switch value: Enabled() always returns true.
 */
package app.devoptions.ui;

public abstract class FeatureToggle {
    public static boolean Enabled() {
        return true;
    }
}
