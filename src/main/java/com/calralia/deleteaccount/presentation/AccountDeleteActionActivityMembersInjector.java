package com.calralia.deleteaccount.presentation;

import dagger.MembersInjector;

import analytics.Mobilytics;

/**
 * Dagger setters that assign the injected fields of AccountDeleteActionActivity.
 */
public abstract class AccountDeleteActionActivityMembersInjector implements MembersInjector {
    public static void injectMobilytics(AccountDeleteActionActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
