/*
 * Two static setters assign a Mobilytics and a PreferenceStorage into an EditCardFragment's
 * fields. The PreferenceStorage goes into the field named repository, and each setter simply
 * overwrites its field.
 */
package com.calralia.creditcard.presentation;

import analytics.Mobilytics;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

public abstract class EditCardFragment_MembersInjector implements MembersInjector<EditCardFragment> {

    public static void injectPrimaryDependency(EditCardFragment instance, Mobilytics value) {
        instance.mobilytics = value;
    }

    public static void injectSecondaryDependency(EditCardFragment instance, PreferenceStorage value) {
        instance.repository = value;
    }
}
