/*
 * Assigns the mobilytics field of an AdditionalInformationFragment directly, so that field must be
 * visible within this package.
 */
package com.calralia.additionalinfo.presentation;

import analytics.Mobilytics;
import dagger.MembersInjector;

public abstract class AdditionalInformationFragmentMembersInjector implements MembersInjector<AdditionalInformationFragment> {
  public static void injectMobilytics(AdditionalInformationFragment instance,
      Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
