/*
 * Static setters that write a PackageHistoryFragment's languageCodeHelper, mobilytics and
 * packageRepository fields directly from the given arguments, with no checks and no state. The
 * caller chooses which setters run and in what order.
 */
package com.calralia.mysim.presentation;

import dagger.MembersInjector;
import analytics.Mobilytics;
import preferences.PreferenceStorage;
import app.util.Identifiable;

public abstract class PackageHistoryFragmentMembersInjector implements MembersInjector {
  public static void injectLanguageCodeHelper(PackageHistoryFragment instance, Identifiable languageCodeHelper) {
    instance.languageCodeHelper = languageCodeHelper;
  }

  public static void injectMobilytics(PackageHistoryFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }

  public static void injectPackageRepository(PackageHistoryFragment instance, PreferenceStorage packageRepository) {
    instance.packageRepository = packageRepository;
  }
}
