/*
 * isEnabled is a constant switch that always returns true.
 */
package com.calralia.orders.presentation.ordercompleted;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
