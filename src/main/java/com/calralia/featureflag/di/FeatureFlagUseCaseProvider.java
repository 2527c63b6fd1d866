package com.calralia.featureflag.di;

import featureflags.FeatureFlagChecker;
import flagstore.FeatureFlagRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory entry that supplies a FeatureFlagChecker from the repository through the module's
 * companion.
 */
public abstract class FeatureFlagUseCaseProvider implements Factory<FeatureFlagChecker> {
  public static FeatureFlagChecker provideFeatureFlagUseCase(FeatureFlagRepository repository) {
    // Fails if the module method returns null, so injection never receives a null checker.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlagUseCase(repository));
  }
}
