/*
 * Contract through which the injection component fills a SavedCardsListFragment; its Hilt base
 * class casts the component to this type.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

public interface SavedCardsListFragmentInjector {
  void injectFragment(SavedCardsListFragment savedCardsListFragment);
}
