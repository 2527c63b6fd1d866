/*
 * Holds the fully qualified LanguageViewModel name as a non-final static string.
 */
package com.calralia.ui.profile;

public abstract class LanguageRouteName
{
    public static String className = "com.calralia.ui.profile.LanguageViewModel";
}
