/*
 * Writes the fragment's EventTracker and Mobilytics dependencies straight into its fields, one
 * static method per field, so those fields must stay reachable from this package.
 */
package com.calralia.ui.checkout.devicecompatibility;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import analytics.Mobilytics;

abstract public class DeviceCompatibilityFragmentFieldInjector implements MembersInjector<DeviceCompatibilityFragment> {
  public static void injectPrimaryDependency(DeviceCompatibilityFragment injectionTarget,
      EventTracker eventManager) {
    injectionTarget.eventManager = eventManager;
  }

  public static void injectSecondaryDependency(DeviceCompatibilityFragment injectionTarget,
      Mobilytics mobilytics) {
    injectionTarget.mobilytics = mobilytics;
  }
}
