/*
 * Static setters that write each dependency directly into an InstallationFragment field. The
 * method names do not match the fields: injectAnalytics sets mobilytics, injectPreferences sets
 * authStorage, and injectRouter sets appConfigProvider.
 */
package com.calralia.gardatix.presentation.v1;

import dagger.MembersInjector;

import app.config.AppConfigProvider;

import storage.AuthStorage;

import analytics.Mobilytics;

public abstract class InstallationFragmentMembersInjector implements MembersInjector {
    public static void injectAnalytics(InstallationFragment installationFragment, Mobilytics mobilytics) {
        installationFragment.mobilytics = mobilytics;
    }

    public static void injectPreferences(InstallationFragment installationFragment, AuthStorage authStorage) {
        installationFragment.authStorage = authStorage;
    }

    public static void injectRouter(InstallationFragment installationFragment, AppConfigProvider appConfigProvider) {
        installationFragment.appConfigProvider = appConfigProvider;
    }
}
