/*
 * Feature flag for EsimActions whose isEnabled check always returns true.
 */
package com.calralia.mysim.presentation;

public abstract class EsimActionsFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
