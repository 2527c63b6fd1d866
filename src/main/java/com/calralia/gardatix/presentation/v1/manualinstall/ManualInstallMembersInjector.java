/*
 * Static helpers that each write one dependency straight into a ManualInstallFragment field: the
 * analytics manager, the event tracker and the preference storage. The class is abstract and
 * declares no instance members, so callers use only these static setters, which assign the fields
 * without null checks.
 */
package com.calralia.gardatix.presentation.v1.manualinstall;

import analytics.AnalyticsManager;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import app.analytics8.EventTracker;

public abstract class ManualInstallMembersInjector implements MembersInjector {
  public static void injectAnalyticsManager(ManualInstallFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectEventManager(ManualInstallFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectPreferenceStorage(ManualInstallFragment instance, PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }
}
