/*
 * Writes the fragment's EventTracker, FeatureFlagChecker and Mobilytics dependencies straight into
 * its fields, one static method per field. No method checks its argument, so a null is stored as
 * is, and the target fields must stay reachable from this package.
 */
package com.calralia.ui.checkout.paymentmethod;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import featureflags.FeatureFlagChecker;

import analytics.Mobilytics;

abstract public class ChoosePaymentMethodFragmentFieldInjector implements MembersInjector<ChoosePaymentMethodFragment> {
  public static void injectPrimaryDependency(ChoosePaymentMethodFragment injectionTarget,
      EventTracker eventManager) {
    injectionTarget.eventManager = eventManager;
  }

  public static void injectHandlerDependency(ChoosePaymentMethodFragment injectionTarget,
      FeatureFlagChecker settingsStore) {
    injectionTarget.settingsStore = settingsStore;
  }

  public static void injectSecondaryDependency(ChoosePaymentMethodFragment injectionTarget,
      Mobilytics mobilytics) {
    injectionTarget.mobilytics = mobilytics;
  }
}
