/*
 * Offers a single static provide method that always returns true.
 */
package com.calralia.gardatix.presentation.v1.wellanix;

public abstract class WellaNixFeatureFlags {
    public static boolean provide() {
        return true;
    }
}
