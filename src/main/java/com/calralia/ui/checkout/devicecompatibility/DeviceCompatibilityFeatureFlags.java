/*
 * Feature switch whose isEnabled check returns true with no conditions.
 */
package com.calralia.ui.checkout.devicecompatibility;

abstract public class DeviceCompatibilityFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
