package com.calralia.quarobex.presentation.verifypin;

/**
 * Holds the fully qualified name of a class in this package.
 */
public abstract class VerifyQuaroBexFragmentNames {

    /**
     * The class name is held as a string, so a rename of that class needs an update here.
     */
    public static String className = "com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexViewModel";
}
