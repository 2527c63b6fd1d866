package com.calralia.gardatix.presentation.v1.wellanix;

/**
 * Holds the same string as WellaNixFragmentNames.
 */
public abstract class WellaNixFragmentClassRef {

    // Fully qualified class name used as a binding key
    public static String className = "com.calralia.gardatix.presentation.v1.wellanix.WellaNixViewModel";
}
