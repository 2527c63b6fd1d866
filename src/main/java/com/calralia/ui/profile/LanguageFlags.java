/*
 * Feature check whose only method always returns true, reading no configuration.
 */
package com.calralia.ui.profile;

public abstract class LanguageFlags
{
    public static boolean isLanguageEnabled()
    {
        return true;
    }
}
