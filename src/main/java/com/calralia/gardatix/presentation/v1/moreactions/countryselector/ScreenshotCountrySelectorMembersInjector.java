/*
 * Single static helper that writes the supplied PreferenceStorage object into a
 * ScreenshotCountrySelectorFragment's preferenceStorage field; no other field is set.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

import preferences.PreferenceStorage;

public abstract class ScreenshotCountrySelectorMembersInjector implements dagger.MembersInjector {
  public static void injectEventTracker(ScreenshotCountrySelectorFragment instance,
      PreferenceStorage eventTracker) {
    instance.preferenceStorage = eventTracker;
  }
}
