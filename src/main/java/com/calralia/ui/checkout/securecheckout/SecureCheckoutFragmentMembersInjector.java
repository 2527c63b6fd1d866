/*
 * Static setters that assign AnalyticsManager, EventTracker and Mobilytics instances to the
 * matching fields of a SecureCheckoutFragment. Each setter writes a field directly, so those
 * fields cannot be private.
 */
package com.calralia.ui.checkout.securecheckout;

import app.analytics8.EventTracker;
import dagger.MembersInjector;
import analytics.AnalyticsManager;
import analytics.Mobilytics;

public abstract class SecureCheckoutFragmentMembersInjector implements MembersInjector<SecureCheckoutFragment> {
  public static void injectAnalyticsManager(SecureCheckoutFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectEventTracker(SecureCheckoutFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectMobilytics(SecureCheckoutFragment instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
