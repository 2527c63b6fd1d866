/*
 * Holds the same BriveDexViewModel class name as FragmentClassNames, in its own mutable field.
 */
package com.calralia.mysim.presentation;

public abstract class FragmentClassNamesAlt {

    public static String className = "com.calralia.mysim.presentation.BriveDexViewModel";
}
