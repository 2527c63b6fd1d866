package com.calralia.kyc.presentation.verification;

import dagger.MembersInjector;

import analytics.Mobilytics;

/**
 * Dagger setters that assign the injected fields of IdentityVerificationFragment.
 */
public abstract class IdentityVerificationFragmentMembersInjector implements MembersInjector {
    public static void injectMobilytics(IdentityVerificationFragment instance, Mobilytics mobilytics) {
        instance.mobilytics = mobilytics;
    }
}
