/*
 * Static setters that each write one dependency into a RegisterFragment field: auth navigation,
 * storage, event tracking, the feature flag checker, the Google sign-in client, home navigation
 * and Mobilytics. None of them validates its argument or reads another field, so they can run in
 * any order.
 */
package com.calralia.auth.presentation;

import com.calralia.common.io.utils.AuthNavigator;

import app.analytics8.EventTracker;
import featureflags.FeatureFlagChecker;
import storage.AuthStorage;
import navigation.HomeNavigator;
import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class RegisterFragmentMembersInjector implements MembersInjector<RegisterFragment> {
  public static void injectNavigator(RegisterFragment instance, AuthNavigator navigator) {
    instance.authNavigator = navigator;
  }

  /**
   * The AuthStorage argument goes into the field named authStorage.
   */
  public static void injectHelper(RegisterFragment instance, AuthStorage helper) {
    instance.authStorage = helper;
  }

  /**
   * The EventTracker goes into a field named eventTracker here, while the activity setters store
   * it in eventManager.
   */
  public static void injectPrimaryDependency(RegisterFragment instance,
      EventTracker primaryDependency) {
    instance.eventTracker = primaryDependency;
  }

  /**
   * Fills featureFlagUseCase, so the method name does not match the field.
   */
  public static void injectRegistrationDependency(RegisterFragment instance,
      FeatureFlagChecker registrationDependency) {
    instance.featureFlagUseCase = registrationDependency;
  }

  /**
   * The GoogleSignInClient value goes into the googleSignInClient field.
   */
  public static void injectSignInClient(RegisterFragment instance,
      com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient) {
    instance.googleSignInClient = signInClient;
  }

  /**
   * Writes the HomeNavigator into homeNavigator, replacing any earlier value.
   */
  public static void injectSecondaryDependency(RegisterFragment instance,
      HomeNavigator secondaryDependency) {
    instance.homeNavigator = secondaryDependency;
  }

  public static void injectTertiaryDependency(RegisterFragment instance,
      Mobilytics tertiaryDependency) {
    instance.mobilytics = tertiaryDependency;
  }
}
