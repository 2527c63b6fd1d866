/*
 * Feature check whose only method always returns true, reading no configuration.
 */
package com.calralia.ui.profile;

public abstract class ProfileFlags {
    public static boolean isProfileEnabled() {
        return true;
    }
}
