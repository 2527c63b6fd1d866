/*
 * Feature switch; isEnabled returns a constant true without reading any state.
 */
package com.calralia.quarobex.presentation.verifypin;

public abstract class VerifyQuaroBexFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
