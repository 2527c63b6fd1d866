/*
 * Two static setters store PreferenceStorage, in the field named helper, and Mobilytics into a
 * ReferrerTutorialActivity. Each is a plain field store with no checks, so both fields must be
 * non-private and reachable from this package.
 */
package com.calralia.referral.presentation;

import dagger.MembersInjector;

import analytics.Mobilytics;
import preferences.PreferenceStorage;

/**
 * Dagger setters that assign the injected fields of ReferrerTutorialActivity.
 */
public abstract class ReferrerTutorialActivityMembersInjector implements MembersInjector {
    public static void injectHelper(ReferrerTutorialActivity instance, PreferenceStorage helper) {
        instance.helper = helper;
    }

    public static void injectMobilytics(ReferrerTutorialActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
