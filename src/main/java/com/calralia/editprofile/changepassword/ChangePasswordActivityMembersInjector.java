package com.calralia.editprofile.changepassword;

import dagger.MembersInjector;

import analytics.Mobilytics;

/**
 * Dagger setters that assign the injected fields of ChangePasswordActivity.
 */
public abstract class ChangePasswordActivityMembersInjector implements MembersInjector {
    public static void injectMobilytics(ChangePasswordActivity instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
