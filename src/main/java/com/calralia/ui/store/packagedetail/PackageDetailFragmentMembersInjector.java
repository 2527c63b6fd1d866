/*
 * Static setters that write each injected dependency straight into one field of
 * PackageDetailFragment, one setter per field. They do no checks, so a field stays unset until its
 * setter runs, and every field they write must be visible from this package.
 */
package com.calralia.ui.store.packagedetail;

import dagger.MembersInjector;

import analytics.AnalyticsManager;
import analytics.Mobilytics;
import app.analytics8.EventTracker;
import com.calralia.common.io.utils.AuthNavigator;
import storage.AuthStorage;

/**
 * Dagger setters that assign the injected fields of PackageDetailFragment.
 */
public abstract class PackageDetailFragmentMembersInjector implements MembersInjector {
    public static void injectAuthStorage(PackageDetailFragment instance, AuthStorage authStorage) {
        instance.authStorage = authStorage;
    }

    public static void injectAnalyticsManager(PackageDetailFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    /**
     * The EventTracker goes into the field named eventManager.
     */
    public static void injectEventManager(PackageDetailFragment instance, EventTracker eventManager) {
        instance.eventManager = eventManager;
    }

    public static void injectMobilytics(PackageDetailFragment instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }

    public static void injectAuthNavigator(PackageDetailFragment instance, AuthNavigator authNavigator) {
        instance.authNavigator = authNavigator;
    }
}
