/*
 * Holds one static check that always returns true, taking no input.
 */
package app.offlinemode.detail;

public abstract class OfflineModeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
