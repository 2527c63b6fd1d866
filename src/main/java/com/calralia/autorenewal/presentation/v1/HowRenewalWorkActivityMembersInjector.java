package com.calralia.autorenewal.presentation.v1;

import dagger.MembersInjector;

import featureflags.FeatureFlagChecker;

/**
 * Dagger setters that assign the injected fields of HowRenewalWorkActivity.
 */
public abstract class HowRenewalWorkActivityMembersInjector implements MembersInjector {
    public static void injectFeatureFlagUseCase(HowRenewalWorkActivity instance, FeatureFlagChecker featureFlagUseCase) {
        instance.featureFlagUseCase = featureFlagUseCase;
    }
}
