/*
 * Static setters that assign an EventTracker and a PreferenceStorage directly to fields of a
 * SavedCardsListFragment. Those fields must therefore be reachable from this package. The class is
 * abstract and declares only static methods.
 */
package com.calralia.ui.checkout.securecheckout.savedcardslist;

import dagger.MembersInjector;

import app.analytics8.EventTracker;
import preferences.PreferenceStorage;

public abstract class SavedCardsListFragmentMembersInjector implements MembersInjector<SavedCardsListFragment> {
  public static void injectEventManager(SavedCardsListFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectSessionStore(SavedCardsListFragment instance, PreferenceStorage sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
