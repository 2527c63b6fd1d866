/*
 * Hilt_SavedCardsFragment casts its component to this type to inject fields.
 */
package com.calralia.creditcard.presentation;

public interface SavedCardsFragmentInjector {
    void injectSavedCardsFragment(SavedCardsFragment savedCardsFragment);
}
