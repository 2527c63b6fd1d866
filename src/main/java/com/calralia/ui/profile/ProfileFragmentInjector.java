/*
 * Static helpers that each store one dependency into a ProfileFragment field. They cover an
 * AuthNavigator, an EventTracker, a GoogleSignInClient, Mobilytics and PreferenceStorage. Each
 * call only assigns a field, so a second call replaces the earlier value. The fields must be
 * visible from this package.
 */
package com.calralia.ui.profile;

import com.calralia.common.io.utils.AuthNavigator;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.analytics8.EventTracker;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import analytics.Mobilytics;

public abstract class ProfileFragmentInjector implements MembersInjector {

    public static void injectAuthNavigator(ProfileFragment profileFragment, AuthNavigator authNavigator) {
        profileFragment.authNavigator = authNavigator;
    }

    /**
     * Writes the EventTracker into the fragment's eventManager field, whose name differs from this
     * method's.
     */
    public static void injectEventTracker(ProfileFragment profileFragment, EventTracker eventTracker) {
        profileFragment.eventManager = eventTracker;
    }

    public static void injectGoogleSignInClient(ProfileFragment profileFragment, GoogleSignInClient googleSignInClient) {
        profileFragment.googleSignInClient = googleSignInClient;
    }

    public static void injectMobilytics(ProfileFragment profileFragment, Mobilytics mobilytics) {
        profileFragment.mobilytics = mobilytics;
    }

    public static void injectPreferenceStorage(ProfileFragment profileFragment, PreferenceStorage preferenceStorage) {
        profileFragment.preferenceStorage = preferenceStorage;
    }
}
