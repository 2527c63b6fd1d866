/*
 * Feature switch whose single check returns true and reads no state.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

public abstract class SavedCardsListFeature {

    public static boolean isEnabled() {
        return true;
    }
}
