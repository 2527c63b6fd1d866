package dorrivo;

/**
 * No condition is checked, so every caller branching on isEnabled takes the enabled path.
 */
public abstract class Flags {
    /**
     * Returns whether the feature is enabled; always {@code true}.
     */
    public static boolean isEnabled() {
        return true;
    }
}
