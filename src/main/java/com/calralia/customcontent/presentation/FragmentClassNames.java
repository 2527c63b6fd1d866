/*
 * Keeps the same class name string as ActivityClassNames, also public and mutable.
 */
package com.calralia.customcontent.presentation;

public abstract class FragmentClassNames {
    public static String className = "com.calralia.customcontent.presentation.ContentViewModel";
}
