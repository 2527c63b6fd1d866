/*
 * Feature check whose only method always returns true, reading no configuration.
 */
package com.calralia.ui.mysims.topuplist;

public abstract class TopUpListFlags {
    public static boolean isTopUpListEnabled() {
        return true;
    }
}
