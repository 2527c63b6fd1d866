/*
 * Static setter that stores the given EventTracker in an InstallationTipsFragment's eventManager
 * field by plain assignment, with no null check.
 */
package com.calralia.gardatix.presentation.v1.tips;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

public abstract class InstallationTipsFragmentMembersInjector implements MembersInjector {
  public static void injectTipsField(InstallationTipsFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }
}
