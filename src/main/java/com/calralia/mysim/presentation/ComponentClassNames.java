/*
 * Exposes one mutable static string holding a fully qualified class name.
 */
package com.calralia.mysim.presentation;

public abstract class ComponentClassNames {

    public static String className = "com.calralia.mysim.presentation.g";
}
