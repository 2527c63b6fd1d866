/*
 * During injection, setViewModelFactory writes the PreferenceStorage argument into
 * LoyaltyDialog.analytics, assigning it without checks.
 */
package com.calralia.modal;

import dagger.MembersInjector;

import preferences.PreferenceStorage;

public abstract class LoyaltyDialogInjections implements MembersInjector {
    public static void setViewModelFactory(LoyaltyDialog loyaltyDialog, PreferenceStorage analytics) {
        loyaltyDialog.analytics = analytics;
    }
}
