package com.calralia.quarobex.presentation.quarobex;

/**
 * Holds the fully qualified name of a class in this package.
 */
public abstract class QuaroBexFragmentNamesHolder {

    /**
     * Same value as QuaroBexFragmentNames.className; the two must change together.
     */
    public static String className = "com.calralia.quarobex.presentation.quarobex.QuaroBexViewModel";
}
