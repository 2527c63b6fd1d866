/*
 * Static setters that assign the analytics and view model factory fields of KycTipsFragment
 * directly. The factory parameter is typed as PreferenceStorage.
 */
package com.calralia.kyc.presentation.tips;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

import analytics.Mobilytics;

public abstract class KycTipsFragmentMembersInjector implements MembersInjector<KycTipsFragment> {

    public static void injectMobilytics(KycTipsFragment kycTipsFragment, Mobilytics mobilytics) {
        kycTipsFragment.mobilytics = mobilytics;
    }

    public static void injectViewModelFactory(KycTipsFragment kycTipsFragment, PreferenceStorage viewModelFactory) {
        kycTipsFragment.viewModelFactory = viewModelFactory;
    }
}
