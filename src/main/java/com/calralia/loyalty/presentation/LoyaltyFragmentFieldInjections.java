/*
 * Static setters that assign injected objects straight to LoyaltyFragment fields, pairing types
 * with fields as the code does: AuthStorage to contentProvider, EventTracker to eventManager,
 * Identifiable to languageCodeHelper and Mobilytics to mobilytics. Each is a bare assignment with
 * no checks.
 */
package com.calralia.loyalty.presentation;

import dagger.MembersInjector;

import storage.AuthStorage;

import app.analytics8.EventTracker;

import app.util.Identifiable;

import analytics.Mobilytics;

public abstract class LoyaltyFragmentFieldInjections implements MembersInjector {
    public static void setNavigator(LoyaltyFragment dialog, AuthStorage navigator) {
        dialog.contentProvider = navigator;
    }

    public static void setViewModelFactory(LoyaltyFragment dialog, EventTracker viewModelFactory) {
        dialog.eventManager = viewModelFactory;
    }

    public static void setPreferences(LoyaltyFragment dialog, Identifiable prefis) {
        dialog.languageCodeHelper = prefis;
    }

    public static void setAnalytics(LoyaltyFragment dialog, Mobilytics analytics) {
        dialog.mobilytics = analytics;
    }
}
