/*
 * Two static setters write a Mobilytics and a PreferenceStorage into a SavedCardsFragment. The
 * PreferenceStorage goes into the field named repository, and each setter overwrites its field
 * without checks.
 */
package com.calralia.creditcard.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

public abstract class SavedCardsFragment_MembersInjector implements MembersInjector<SavedCardsFragment> {

    public static void injectPrimaryDependency(SavedCardsFragment instance, Mobilytics value) {
        instance.mobilytics = value;
    }

    public static void injectSecondaryDependency(SavedCardsFragment instance, PreferenceStorage value) {
        instance.repository = value;
    }
}
