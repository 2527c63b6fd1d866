/*
 * Static setters that store an AuthStorage, a HomeNavigator and a Mobilytics instance on an
 * SSOLoginActivity, one field each.
 */
package com.calralia.auth.presentation;

import storage.AuthStorage;
import navigation.HomeNavigator;
import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class SsoLoginActivityMembersInjector implements MembersInjector<SSOLoginActivity> {
  public static void injectHelper(SSOLoginActivity instance, AuthStorage helper) {
    instance.analyticsTracker = helper;
  }

  public static void injectSecondaryDependency(SSOLoginActivity instance,
      HomeNavigator secondaryDependency) {
    instance.homeNavigator = secondaryDependency;
  }

  /**
   * Plain assignment; a null argument is stored without complaint.
   */
  public static void injectTertiaryDependency(SSOLoginActivity instance,
      Mobilytics tertiaryDependency) {
    instance.mobilytics = tertiaryDependency;
  }
}
