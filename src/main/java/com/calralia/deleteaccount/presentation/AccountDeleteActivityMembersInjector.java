/*
 * Static setters, one for each injected field of AccountDeleteActivity. Each writes its argument
 * straight into the matching field, so those fields must be visible from this package, and no
 * value is checked for null.
 */
package com.calralia.deleteaccount.presentation;

import dagger.MembersInjector;

import analytics.Mobilytics;
import app.analytics8.EventTracker;
import navigation.HomeNavigator;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import featureflags.FeatureFlagChecker;

/**
 * Dagger setters that assign the injected fields of AccountDeleteActivity.
 */
public abstract class AccountDeleteActivityMembersInjector implements MembersInjector {
    public static void injectGoogleSignInClient(AccountDeleteActivity instance, GoogleSignInClient googleSignInClient) {
        instance.googleSignInClient = googleSignInClient;
    }

    /**
     * The field keeps the name eventManager although its type is EventTracker.
     */
    public static void injectEventManager(AccountDeleteActivity instance, EventTracker eventManager) {
        instance.eventManager = eventManager;
    }

    /**
     * The field keeps the name featureFlagUseCase although its type is FeatureFlagChecker.
     */
    public static void injectFeatureFlagUseCase(AccountDeleteActivity instance, FeatureFlagChecker featureFlagUseCase) {
        instance.featureFlagUseCase = featureFlagUseCase;
    }

    public static void injectMobilytics(AccountDeleteActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }

    public static void injectHomeNavigator(AccountDeleteActivity instance, HomeNavigator homeNavigator) {
        instance.homeNavigator = homeNavigator;
    }
}
