/*
 * Single global boolean switch kept in a static field, so every user of INSTANCE shares it; it
 * starts false.
 */
package app.util;

public final class FeatureFlag {
    public static final int LIMIT = 8;

    private static boolean enabled;

    public static final FeatureFlag INSTANCE = new FeatureFlag();

    private FeatureFlag() {
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
