/*
 * Exposes one feature switch whose isEnabled check always returns true.
 */
package com.calralia.mysim.v2;

public abstract class FeatureToggles {
   public static boolean isEnabled(){
        return true;
    }
}
