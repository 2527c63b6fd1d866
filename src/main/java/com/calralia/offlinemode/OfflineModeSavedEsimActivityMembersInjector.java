/*
 * Static setter that writes the connectivity checker into OfflineModeSavedEsimActivity's field. It
 * only assigns, so the field stays unset until Dagger calls it.
 */
package com.calralia.offlinemode;

import dagger.MembersInjector;

import app.health.InternetConnectivityChecker;

/**
 * Dagger setters that assign the injected fields of OfflineModeSavedEsimActivity.
 */
public abstract class OfflineModeSavedEsimActivityMembersInjector implements MembersInjector {
    public static void injectConnectivityChecker(OfflineModeSavedEsimActivity instance, InternetConnectivityChecker connectivityChecker) {
        instance.connectivityChecker = connectivityChecker;
    }
}
