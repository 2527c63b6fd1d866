/*
 * Static setters that write each dependency (an EventTracker, a Mobilytics and a
 * PreferenceStorage) straight into the matching field of an ApplyCodeFragment. Each setter assigns
 * the field directly, so those fields must be visible within this package. The class is abstract
 * and has only static members.
 */
package com.calralia.ui.checkout.securecheckout.applycode;

import dagger.MembersInjector;

import analytics.Mobilytics;
import app.analytics8.EventTracker;
import preferences.PreferenceStorage;

public abstract class ApplyCodeFragmentMembersInjector implements MembersInjector<ApplyCodeFragment> {
  public static void injectEventManager(ApplyCodeFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectMobilytics(ApplyCodeFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }

  public static void injectSessionStore(ApplyCodeFragment instance, PreferenceStorage sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
