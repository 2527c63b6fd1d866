/*
 * Provides static setters that write each of the search fragment's three dependencies directly
 * into its fields: an event tracker, a Mobilytics tracker and a package listing navigator. Those
 * fields must be visible within this package for these assignments to compile.
 */
package com.calralia.search.presentation;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import navigation.PackageListingNavigator;

import analytics.Mobilytics;

public abstract class SearchFragmentMembersInjector implements MembersInjector<SearchFragment> {
    public static void injectFirstDependency(SearchFragment instance, EventTracker eventTracker) {
        instance.eventManager = eventTracker;
    }

    public static void injectSecondDependency(SearchFragment instance, Mobilytics mobilyticsTracker) {
        instance.mobilytics = mobilyticsTracker;
    }

    public static void injectThirdDependency(SearchFragment instance, PackageListingNavigator packageListingNavigator) {
        instance.packageListingNavigator = packageListingNavigator;
    }
}
