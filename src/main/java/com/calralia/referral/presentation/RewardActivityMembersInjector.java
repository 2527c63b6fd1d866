package com.calralia.referral.presentation;

import dagger.MembersInjector;

import app.util.Identifiable;

/**
 * Dagger setters that assign the injected fields of RewardActivity.
 */
public abstract class RewardActivityMembersInjector implements MembersInjector {
    public static void injectLanguageCodeHelper(RewardActivity instance, Identifiable languageCodeHelper) {
        instance.languageCodeHelper = languageCodeHelper;
    }
}
