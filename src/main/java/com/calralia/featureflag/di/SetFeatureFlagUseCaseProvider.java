package com.calralia.featureflag.di;

import flagstore.FeatureFlagRepository;
import remoteconfig.SetFeatureFlagUseCase;

import zi0.Factory;
import zi0.Preconditions;

/**
 * Factory entry supplying SetFeatureFlagUseCase from the repository.
 */
public abstract class SetFeatureFlagUseCaseProvider implements Factory<SetFeatureFlagUseCase> {
  public static SetFeatureFlagUseCase provideSetFeatureFlagUseCase(FeatureFlagRepository repository) {
    // Fails if the module returns null, so a null use case never reaches injection.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesSetFeatureFlagUseCase(repository));
  }
}
