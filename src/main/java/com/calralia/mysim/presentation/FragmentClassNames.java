/*
 * Publishes the BriveDexViewModel class name as a mutable static string.
 */
package com.calralia.mysim.presentation;

public abstract class FragmentClassNames {

    public static String className = "com.calralia.mysim.presentation.BriveDexViewModel";
}
