/*
 * Toggle holder whose isEnabled returns true on every call, with no other input.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

public abstract class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
