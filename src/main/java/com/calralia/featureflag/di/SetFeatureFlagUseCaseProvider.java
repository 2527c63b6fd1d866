package com.calralia.featureflag.di;

import flagstore.FeatureFlagRepository;
import remoteconfig.SetFeatureFlagUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory entry supplying SetFeatureFlagUseCase from the repository.
 */
public abstract class SetFeatureFlagUseCaseProvider implements Factory<SetFeatureFlagUseCase> {
  public static SetFeatureFlagUseCase provideSetFeatureFlagUseCase(FeatureFlagRepository repository) {
    // Fails if the module returns null, so a null use case never reaches injection.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesSetFeatureFlagUseCase(repository));
  }
}
