/*
 * Static helper that stores a Mobilytics instance into a LanguageActivity's mobilytics field.
 */
package com.calralia.ui.profile;

import dagger.MembersInjector;

import analytics.Mobilytics;

public abstract class LanguageActivityInjector implements MembersInjector {

    public static void injectMobilytics(LanguageActivity languageActivity, Mobilytics mobilytics) {
        languageActivity.mobilytics = mobilytics;
    }
}
