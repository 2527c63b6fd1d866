/*
 * The setter names do not match their fields: setPreferences writes the Mobilytics into
 * mobilytics, and setViewModelFactory writes the PreferenceStorage into analytics, each as a plain
 * assignment.
 */
package com.calralia.modal;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import analytics.Mobilytics;

/**
 * Static setters used during injection to fill CalraliaVoucherEsimDialog fields.
 */
public abstract class CalraliaVoucherEsimDialogInjections implements MembersInjector {
    public static void setPreferences(CalraliaVoucherEsimDialog dialog, Mobilytics analytics) {
        dialog.mobilytics = analytics;
    }

    public static void setViewModelFactory(CalraliaVoucherEsimDialog dialog, PreferenceStorage analytics) {
        dialog.analytics = analytics;
    }
}
