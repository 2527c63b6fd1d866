package com.calralia.deleteaccount.presentation;

import dagger.MembersInjector;

import analytics.Mobilytics;

/**
 * Dagger setters that assign the injected fields of AccountDeleteReasonActivity.
 */
public abstract class AccountDeleteReasonActivityMembersInjector implements MembersInjector {
    public static void injectMobilytics(AccountDeleteReasonActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
