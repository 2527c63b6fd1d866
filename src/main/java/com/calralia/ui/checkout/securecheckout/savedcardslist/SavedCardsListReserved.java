/*
 * Empty abstract class with no members, so it offers nothing to call.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

public abstract class SavedCardsListReserved {
}
