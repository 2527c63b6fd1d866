package com.calralia.gardatix.presentation.v1.moreactions.countryselector;

import vc.PreferenceStorage;

/**
 * Setter for the eventTracker field, which is typed as PreferenceStorage here.
 */
public abstract class ScreenshotCountrySelectorMembersInjector implements oi0.b_2 {
  public static void injectEventTracker(ScreenshotCountrySelectorFragment instance,
      PreferenceStorage eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
