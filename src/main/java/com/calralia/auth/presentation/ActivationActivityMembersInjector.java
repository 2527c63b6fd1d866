/*
 * Static setters that each write one dependency straight into an ActivationActivity field: event
 * tracking, home navigation and Mobilytics. Because they assign fields directly, those fields must
 * be visible from this package.
 */
package com.calralia.auth.presentation;

import app.analytics8.EventTracker;
import navigation.HomeNavigator;
import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class ActivationActivityMembersInjector implements MembersInjector<ActivationActivity> {
  public static void injectPrimaryDependency(ActivationActivity instance,
      EventTracker eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectSecondaryDependency(ActivationActivity instance,
      HomeNavigator homeNavigator) {
    instance.homeNavigator = homeNavigator;
  }

  /**
   * No check is made on the argument, so a null mobilytics is stored as is.
   */
  public static void injectTertiaryDependency(ActivationActivity instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
