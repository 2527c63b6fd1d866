package app.util;

/**
 * Holds two global switches that stay false until they are set.
 */
public final class FeatureFlags {
    public static final int LIMIT = 8;

    /**
     * Static fields, so every caller reads the same value.
     */
    private static boolean secondaryEnabled;

    private static boolean primaryEnabled;

    /**
     * Set by ChangeEmailActivity once the new address is saved; AccountActivity shows its message once and clears it.
     */
    public static boolean emailChanged;

    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public final boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public final boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public final void setPrimaryEnabled(boolean enabled) {
        primaryEnabled = enabled;
    }

    public final void setSecondaryEnabled(boolean enabled) {
        secondaryEnabled = enabled;
    }
}
