/*
 * Holds a fully qualified class name as a mutable public static string.
 */
package com.calralia.customcontent.presentation;

public abstract class ActivityClassNames {
    public static String className = "com.calralia.customcontent.presentation.ContentViewModel";
}
