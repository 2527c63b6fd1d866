/*
 * Static setters that each store one dependency in a LoginFragment field: auth navigation,
 * storage, the feature flag checker, the Google sign-in client, home navigation and Mobilytics.
 * Method names do not always match field names; injectLoginDependency, for example, fills
 * featureFlagUseCase. Match on parameter type when editing.
 */
package com.calralia.auth.presentation;

import com.calralia.common.io.utils.AuthNavigator;

import featureflags.FeatureFlagChecker;
import storage.AuthStorage;
import navigation.HomeNavigator;
import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  public static void injectNavigator(LoginFragment instance, AuthNavigator navigator) {
    instance.authNavigator = navigator;
  }

  public static void injectHelper(LoginFragment instance, AuthStorage helper) {
    // The AuthStorage argument goes into the field named authStorage.
    instance.authStorage = helper;
  }

  public static void injectLoginDependency(LoginFragment instance,
      FeatureFlagChecker loginDependency) {
    instance.featureFlagUseCase = loginDependency;
  }

  /**
   * Stored as given; nothing here builds or configures the client.
   */
  public static void injectSignInClient(LoginFragment instance,
      com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient) {
    instance.googleSignInClient = signInClient;
  }

  public static void injectSecondaryDependency(LoginFragment instance,
      HomeNavigator secondaryDependency) {
    instance.homeNavigator = secondaryDependency;
  }

  /**
   * Plain assignment with no null check; the order of the setter calls does not matter.
   */
  public static void injectTertiaryDependency(LoginFragment instance,
      Mobilytics tertiaryDependency) {
    instance.mobilytics = tertiaryDependency;
  }
}
