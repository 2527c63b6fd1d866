/*
 * Static helpers that each write one dependency (preference storage, analytics or auth navigator)
 * straight into a StoreFragment field, so those fields must not be private.
 */
package com.calralia.ui.store;

import analytics.Mobilytics;

import preferences.PreferenceStorage;

import com.calralia.common.io.utils.AuthNavigator;

import dagger.MembersInjector;

public abstract class StoreFragmentMembersInjector implements MembersInjector {
    public static void injectPreferenceStorage(StoreFragment instance, PreferenceStorage preferenceStorage) {
        instance.preferenceStorage = preferenceStorage;
    }

    public static void injectMobilytics(StoreFragment instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }

    public static void injectAuthNavigator(StoreFragment instance, AuthNavigator authNavigator) {
        instance.authNavigator = authNavigator;
    }
}
