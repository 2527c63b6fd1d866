/*
 * Feature switch whose isEnabled returns a constant true without reading any state.
 */
package com.calralia.quarobex.presentation.quarobex;

public abstract class QuaroBexFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
