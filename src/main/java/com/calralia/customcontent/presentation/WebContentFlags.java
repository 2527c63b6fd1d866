/*
 * isEnabled returns true unconditionally, and nothing here reads a stored setting.
 */
package com.calralia.customcontent.presentation;

public abstract class WebContentFlags {
    public static boolean isEnabled() {
        return true;
    }
}
