/*
 * Exposes one public, reassignable static string holding a fully qualified class name.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

public abstract class SavedCardsListFragmentNames {
    public static String fragmentClassName = "com.calralia.ui.checkout.securecheckout.savedcardslist.SavedCardsViewModel";
}
