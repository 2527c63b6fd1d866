/*
 * Static helpers that each assign one dependency straight into a QRInstallFragment field: the
 * analytics manager, the event tracker and the preference storage. The class is abstract and has
 * no instance members, so only these static setters are used, and none of them check for null.
 */
package com.calralia.gardatix.presentation.v1.qrinstall;

import analytics.AnalyticsManager;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import app.analytics8.EventTracker;

public abstract class QRInstallMembersInjector implements MembersInjector {
  public static void injectAnalyticsManager(QRInstallFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectEventManager(QRInstallFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectPreferenceStorage(QRInstallFragment instance, PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }
}
