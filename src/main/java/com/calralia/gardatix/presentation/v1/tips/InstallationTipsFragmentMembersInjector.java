package com.calralia.gardatix.presentation.v1.tips;

import app.analytics8.EventTracker;

import oi0.b_2;

public abstract class InstallationTipsFragmentMembersInjector implements b_2 {
  /**
   * Writes the field directly, so the field must not be private.
   */
  public static void injectTipsField(InstallationTipsFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }
}
