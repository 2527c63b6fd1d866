package topup;

/**
 * No condition is checked, so every caller sees the feature available.
 */
public abstract class FeatureToggles {
    /**
     * Returns whether the feature is available; always {@code true}.
     */
    public static boolean isAvailable() {
        return true;
    }
}
