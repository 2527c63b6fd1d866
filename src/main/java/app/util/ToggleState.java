/*
 * Global switch set from a nullable Integer: update turns it on only for exactly 1, while null, 0
 * or any other number turn it off.
 */
package app.util;

public final class ToggleState {
    public static final int LIMIT = 8;

    private static boolean enabled;

    public static final ToggleState INSTANCE = new ToggleState();

    private ToggleState() {
    }

    public final void update(Integer value) {
        boolean isOne = true;
        if (value == null || value.intValue() != 1) {
            isOne = false;
        }
        enabled = isOne;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
