/*
 * Feature flag for BriveDex whose isEnabled check unconditionally returns true.
 */
package com.calralia.mysim.presentation;

public abstract class BriveDexFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
