/*
 * Reports the search feature as on; isEnabled returns true unconditionally.
 */
package com.calralia.search.presentation;

public abstract class SearchFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
