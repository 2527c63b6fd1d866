/*
 * Static setters that fill AnimatedTutorialFragment fields during injection: the EventTracker goes
 * into eventManager and the Mobilytics into mobilytics, whatever the method names suggest.
 */
package com.calralia.loyalty.presentation.adapters.loyaltytutorial;

import dagger.MembersInjector;

import app.analytics8.EventTracker;

import analytics.Mobilytics;

public abstract class AnimatedTutorialFragmentInjections implements MembersInjector {
    public static void setViewModelFactory(AnimatedTutorialFragment dialog, EventTracker viewModelFactory) {
        dialog.eventManager = viewModelFactory;
    }

    public static void setPreferences(AnimatedTutorialFragment dialog, Mobilytics prefs) {
        dialog.mobilytics = prefs;
    }
}
