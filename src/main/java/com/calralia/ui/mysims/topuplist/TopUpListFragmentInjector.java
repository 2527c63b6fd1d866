/*
 * Static helpers that each store one dependency, a PreferenceStorage or a Mobilytics, straight
 * into a TopUpListFragment field. Those fields must be visible from this package.
 */
package com.calralia.ui.mysims.topuplist;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import analytics.Mobilytics;

public abstract class TopUpListFragmentInjector implements MembersInjector {

    public static void injectPreferenceStorage(TopUpListFragment topUpListFragment, PreferenceStorage preferenceStorage) {
        topUpListFragment.preferenceStorage = preferenceStorage;
    }

    public static void injectMobilytics(TopUpListFragment topUpListFragment, Mobilytics mobilytics) {
        topUpListFragment.mobilytics = mobilytics;
    }
}
