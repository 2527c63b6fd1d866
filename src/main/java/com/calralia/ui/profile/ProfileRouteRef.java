/*
 * Holds the fully qualified ProfileViewModel name as a non-final static string.
 */
package com.calralia.ui.profile;

public abstract class ProfileRouteRef
{
    public static String className = "com.calralia.ui.profile.ProfileViewModel";
}
