/*
 * Assigns mobilytics on a NetworkListingScreen directly, so the field must be visible within this
 * package.
 */
package com.calralia.additionalinfo.presentation;

import analytics.Mobilytics;
import dagger.MembersInjector;

public abstract class NetworkListingScreenMembersInjector implements MembersInjector<NetworkListingScreen> {
  public static void injectMobilytics(NetworkListingScreen instance, Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
