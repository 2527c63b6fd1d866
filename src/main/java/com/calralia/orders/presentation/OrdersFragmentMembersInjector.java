/*
 * Writes each dependency straight into the matching OrdersFragment field, one static setter per
 * field, with no null check.
 */
package com.calralia.orders.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

import featureflags.FeatureFlagChecker;

import preferences.PreferenceStorage;

public abstract class OrdersFragmentMembersInjector implements MembersInjector {
    /**
     * The PreferenceStorage instance goes into the field named eventTracker, so that field's type
     * must accept it.
     */
    public static void injectEventTracker(OrdersFragment ordersFragment, PreferenceStorage preferenceStorage) {
        ordersFragment.eventTracker = preferenceStorage;
    }

    public static void injectMobilytics(OrdersFragment ordersFragment, Mobilytics mobilytics) {
        ordersFragment.mobilytics = mobilytics;
    }

    public static void injectFeatureFlagUseCase(OrdersFragment ordersFragment, FeatureFlagChecker featureFlagChecker) {
        ordersFragment.featureFlagUseCase = featureFlagChecker;
    }
}
