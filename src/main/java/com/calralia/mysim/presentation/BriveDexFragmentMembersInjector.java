/*
 * Static setters that assign Mobilytics, AnalyticsManager, MySimNavigator and PreferenceStorage
 * straight into fields of a BriveDexFragment instance. They keep no state and do no checks, so
 * each argument is stored exactly as given. The caller decides which setters run and in what
 * order.
 */
package com.calralia.mysim.presentation;

import com.calralia.mysim.presentation.navigation.MySimNavigator;

import analytics.AnalyticsManager;
import dagger.MembersInjector;
import preferences.PreferenceStorage;
import analytics.Mobilytics;

public abstract class BriveDexFragmentMembersInjector implements MembersInjector {
  public static void injectMobilytics(BriveDexFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }

  public static void injectAnalyticsManager(BriveDexFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectNavigator(BriveDexFragment instance, MySimNavigator mySimNavigator) {
    instance.mySimNavigator = mySimNavigator;
  }

  public static void injectPreferenceStorage(BriveDexFragment instance, PreferenceStorage preferenceStorage) {
    instance.preferenceStorage = preferenceStorage;
  }
}
