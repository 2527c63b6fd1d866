/*
 * Exposes one static provide method that always returns true.
 */
package com.calralia.gardatix.presentation.v1;

public abstract class InstallationFeatureFlags {
    public static boolean provide() {
        return true;
    }
}
