/*
 * Single static helper that assigns the given EventTracker into the fragment's eventManager field,
 * with no null check.
 */
package com.calralia.gardatix.presentation.v1.moreactions;

import dagger.MembersInjector;

import app.analytics8.EventTracker;

public abstract class InstallationMoreActionsMembersInjector implements MembersInjector {
  public static void injectEventManager(InstallationMoreActionsFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }
}
