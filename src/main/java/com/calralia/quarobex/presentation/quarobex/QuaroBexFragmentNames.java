package com.calralia.quarobex.presentation.quarobex;

/**
 * Holds the fully qualified name of a class in this package.
 */
public abstract class QuaroBexFragmentNames {

    /**
     * The class name is kept as a string, so renaming that class needs an update here.
     */
    public static String className = "com.calralia.quarobex.presentation.quarobex.QuaroBexViewModel";
}
