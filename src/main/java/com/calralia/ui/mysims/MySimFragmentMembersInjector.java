/*
 * Assigns MySimFragment's injected dependencies: each of the eight static methods writes its one
 * argument straight into a single field of the given fragment, with no null check, so passing null
 * stores null. The parameter type shows which dependency a method sets, and the field it writes is
 * the one named in its body.
 */
package com.calralia.ui.mysims;

import com.calralia.common.io.utils.AuthNavigator;

import app.analytics8.EventTracker;

import app.lornezo.LorneZoPresenter;

import featureflags.FeatureFlagChecker;

import dagger.MembersInjector;

import storage.AuthStorage;
import preferences.PreferenceStorage;

import analytics.Mobilytics;

import app.config4.RemoteConfigUseCase;

public abstract class MySimFragmentMembersInjector implements MembersInjector {
   /**
    * Writes the fragment's field directly, so these fields must be visible from this package
    * rather than private.
    */
   public static void injectTracker(MySimFragment fragment, EventTracker eventTracker) {
      fragment.eventManager = eventTracker;
   }

   public static void injectSimRepository(MySimFragment fragment, Mobilytics mobilytics) {
      fragment.mobilytics = mobilytics;
   }

   public static void injectPreferences(MySimFragment fragment, FeatureFlagChecker featureFlagChecker) {
      fragment.featureFlagUseCase = featureFlagChecker;
   }

   public static void injectResourceProvider(MySimFragment fragment, RemoteConfigUseCase remoteConfigUseCase) {
      fragment.remoteConfigUseCase = remoteConfigUseCase;
   }

   public static void injectGateway(MySimFragment fragment, AuthStorage authStorage) {
      fragment.authStorage = authStorage;
   }

   public static void injectAuthNavigator(MySimFragment fragment, AuthNavigator authNavigator) {
      fragment.authNavigator = authNavigator;
   }

   public static void injectRepository(MySimFragment fragment, PreferenceStorage preferenceStorage) {
      fragment.userSession = preferenceStorage;
   }

   public static void injectNavigationHelper(MySimFragment fragment, LorneZoPresenter lorneZoPresenter) {
      fragment.lorneZoPresenter = lorneZoPresenter;
   }
}
