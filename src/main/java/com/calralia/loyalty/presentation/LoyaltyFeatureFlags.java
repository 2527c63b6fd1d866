/*
 * isEnabled returns true on every call, so any check against it passes.
 */
package com.calralia.loyalty.presentation;

public abstract class LoyaltyFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
