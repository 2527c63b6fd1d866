/*
 * Each static method stores one dependency straight into its matching ReferrerActivity field, with
 * no null check, so a null argument is kept as is. Because the assignments are direct, those
 * fields must be non-private and visible from this package. Each call touches a single field, so
 * the calls can run in any order.
 */
package com.calralia.referral.presentation;

import dagger.MembersInjector;

import analytics.Mobilytics;
import app.analytics8.EventTracker;
import app.util.LanguageCodeHelper;
import preferences.PreferenceStorage;
import storage.AuthStorage;

/**
 * Dagger setters that assign the injected fields of ReferrerActivity.
 */
public abstract class ReferrerActivityMembersInjector implements MembersInjector {
    /**
     * The PreferenceStorage instance goes into the field named dataStore.
     */
    public static void injectDataStore(ReferrerActivity instance, PreferenceStorage dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectAuthStorage(ReferrerActivity instance, AuthStorage authStorage) {
        instance.authStorage = authStorage;
    }

    public static void injectEventManager(ReferrerActivity instance, EventTracker eventManager) {
        instance.eventManager = eventManager;
    }

    public static void injectLanguageCodeHelper(ReferrerActivity instance, LanguageCodeHelper languageCodeHelper) {
        instance.languageCodeHelper = languageCodeHelper;
    }

    public static void injectMobilytics(ReferrerActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
