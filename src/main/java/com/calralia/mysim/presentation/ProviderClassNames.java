/*
 * Holds the same class name string as ComponentClassNames in its own mutable static field.
 */
package com.calralia.mysim.presentation;

public abstract class ProviderClassNames {
    public static String className = "com.calralia.mysim.presentation.g";
}
