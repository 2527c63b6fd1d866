/*
 * Static setters that assign each dependency straight to a WellaNixFragment field, with no checks.
 * The method names and fields pair as written: injectAnalytics sets preferenceStorage,
 * injectEuiccHelper sets euiccHelper, injectNavigator sets analyticsManager, and injectPreferences
 * stores the EventTracker in eventManager.
 */
package com.calralia.gardatix.presentation.v1.wellanix;

import com.calralia.gardatix.domain.EuiccHelper;

import analytics.AnalyticsManager;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import app.analytics8.EventTracker;

public abstract class WellaNixFragmentMembersInjector implements MembersInjector {
    public static void injectAnalytics(WellaNixFragment wellaNixFragment, PreferenceStorage preferenceStorage) {
        wellaNixFragment.preferenceStorage = preferenceStorage;
    }

    public static void injectEuiccHelper(WellaNixFragment wellaNixFragment, EuiccHelper euiccHelper) {
        wellaNixFragment.euiccHelper = euiccHelper;
    }

    public static void injectNavigator(WellaNixFragment wellaNixFragment, AnalyticsManager analyticsManager) {
        wellaNixFragment.analyticsManager = analyticsManager;
    }

    public static void injectPreferences(WellaNixFragment wellaNixFragment, EventTracker eventTracker) {
        wellaNixFragment.eventManager = eventTracker;
    }
}
