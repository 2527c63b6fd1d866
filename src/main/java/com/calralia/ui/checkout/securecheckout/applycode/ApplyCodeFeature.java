/*
 * Feature switch whose only check returns true without reading any state.
 */
package com.calralia.ui.checkout.securecheckout.applycode;

public abstract class ApplyCodeFeature {

    public static boolean isEnabled() {
        return true;
    }
}
