/*
 * Holds the fully qualified ProfileViewModel2 name as a non-final static string.
 */
package com.calralia.ui.profile;

public abstract class ProfileTargetRef
{
    public static String className = "com.calralia.ui.profile.ProfileViewModel2";
}
