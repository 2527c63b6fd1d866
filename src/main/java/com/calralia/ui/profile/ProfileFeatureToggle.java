/*
 * Feature check whose only method always returns true, reading no configuration.
 */
package com.calralia.ui.profile;

public abstract class ProfileFeatureToggle
{
    public static boolean isProfileSupported()
    {
        return true;
    }
}
