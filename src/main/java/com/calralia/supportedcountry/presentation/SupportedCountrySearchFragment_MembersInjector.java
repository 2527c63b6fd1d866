/*
 * Assigns the analytics dependency straight into the fragment's mobilytics field, so that field
 * must be visible within this package.
 */
package com.calralia.supportedcountry.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

public abstract class SupportedCountrySearchFragment_MembersInjector implements MembersInjector<SupportedCountrySearchFragment> {
  public static void injectMobilytics(SupportedCountrySearchFragment instance,
      Mobilytics mobilytics) {
    instance.mobilytics = mobilytics;
  }
}
