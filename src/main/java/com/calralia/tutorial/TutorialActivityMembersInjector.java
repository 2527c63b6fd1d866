// Dagger setters for TutorialActivity's injected fields, written from AppComponent's calls and the activity's fields.
package com.calralia.tutorial;

import analytics.Mobilytics;
import app.analytics8.EventTracker;
import dagger.MembersInjector;
import navigation.HomeNavigator;
import preferences.PreferenceStorage;

/**
 * Static setters that assign the activity's injected fields one by one, with no null check. Until
 * the matching setter has run, the field is an unset lateinit, and reading it throws.
 */
public abstract class TutorialActivityMembersInjector implements MembersInjector<TutorialActivity> {
    public static void injectPreferenceStorage(TutorialActivity instance, PreferenceStorage preferenceStorage) {
        instance.preferenceStorage = preferenceStorage;
    }

    public static void injectEventTracker(TutorialActivity instance, EventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectMobilytics(TutorialActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }

    public static void injectHomeNavigator(TutorialActivity instance, HomeNavigator homeNavigator) {
        instance.homeNavigator = homeNavigator;
    }
}
