package com.calralia.gardatix.presentation.v1;

/**
 * Holds the same class name string as InstallationFragmentNames.
 */
public abstract class InstallationFragmentClassRef {

    // Fully qualified class name used as a binding key
    public static String className = "com.calralia.gardatix.presentation.v1.q";
}
