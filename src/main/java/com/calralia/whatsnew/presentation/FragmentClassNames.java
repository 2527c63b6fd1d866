/*
 * Holds one public, mutable static string containing a fully qualified class name.
 */
package com.calralia.whatsnew.presentation;

public abstract class FragmentClassNames {
    public static String fragmentClassName = "com.calralia.whatsnew.presentation.WhatsNewViewModel";
}
