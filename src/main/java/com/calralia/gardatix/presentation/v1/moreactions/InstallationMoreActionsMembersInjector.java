package com.calralia.gardatix.presentation.v1.moreactions;

import oi0.b_2;

import app.analytics8.EventTracker;

/**
 * Sets the one event field the more-actions sheet needs.
 */
public abstract class InstallationMoreActionsMembersInjector implements b_2 {
  public static void injectEventManager(InstallationMoreActionsFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }
}
