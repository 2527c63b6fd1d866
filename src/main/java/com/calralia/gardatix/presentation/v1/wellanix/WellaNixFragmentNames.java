package com.calralia.gardatix.presentation.v1.wellanix;

/**
 * Holds a fully qualified class name used as a binding key.
 */
public abstract class WellaNixFragmentNames {

    // Fully qualified class name used as a binding key
    public static String className = "com.calralia.gardatix.presentation.v1.wellanix.WellaNixViewModel";
}
