/*
 * Holds one static check, isEnabled, which always returns true.
 */
package com.calralia.creditcard.presentation;

public abstract class FeatureFlags {
    public static boolean isEnabled() { return true; }
}
