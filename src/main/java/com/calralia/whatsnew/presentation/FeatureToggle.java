/*
 * Exposes a static switch whose isEnabled check always returns true.
 */
package com.calralia.whatsnew.presentation;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
