/*
 * Static setters, one per dependency, that each write the given value directly into the matching
 * field of a PackageListingFragment. None checks its argument, so a null is stored as is, and the
 * target fields must be visible from this package for these assignments to compile.
 */
package com.calralia.store.presentation.packagelisting;

import dagger.MembersInjector;

import storage.AuthStorage;

import navigation.PackageDetailNavigator;
import navigators.SupportedCountryNavigator;

import app.analytics8.EventTracker;

import navigation.binding.FreemiumNavigator;

import analytics.Mobilytics;

public abstract class PackageListingFragmentMembersInjector implements MembersInjector {
  public static void injectAuthStorage(PackageListingFragment instance, AuthStorage authStorage) {
    instance.authStorage = authStorage;
  }

  public static void injectEventManager(PackageListingFragment instance, EventTracker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectFreemiumNavigator(PackageListingFragment instance, FreemiumNavigator freemiumNavigator) {
    instance.freemiumNavigator = freemiumNavigator;
  }

  public static void injectPackageDetailNavigator(PackageListingFragment instance,
      PackageDetailNavigator packageDetailNavigator) {
    instance.packageDetailNavigator = packageDetailNavigator;
  }

  public static void injectSupportedCountryNavigator(PackageListingFragment instance,
      SupportedCountryNavigator supportedCountryNavigator) {
    instance.supportedCountryNavigator = supportedCountryNavigator;
  }

  public static void injectMobilytics(PackageListingFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
