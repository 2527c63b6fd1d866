package com.calralia.quarobex.presentation.verifypin;

/**
 * Holds the fully qualified name of a class in this package.
 */
public abstract class VerifyQuaroBexFragmentNamesHolder {

    /**
     * Same value as VerifyQuaroBexFragmentNames.className; keep both in step.
     */
    public static String className = "com.calralia.quarobex.presentation.verifypin.VerifyQuaroBexViewModel";
}
