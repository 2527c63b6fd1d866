package com.calralia.featureflag.di;

import flagstore.FeatureFlagRepository;
import remoteconfig.FeatureFlagUseCaseInitializer;

import zi0.Factory;
import zi0.Preconditions;

/**
 * Factory entry supplying the initializer from the repository through the module's companion.
 */
public abstract class FeatureFlagUseCaseInitializerProvider implements Factory<FeatureFlagUseCaseInitializer> {
  public static FeatureFlagUseCaseInitializer provideFeatureFlagUseCaseInitializer(
      FeatureFlagRepository repository) {
    // Fails if the module method returns null, so a null initializer never reaches injection.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlagUseCaseInitializer(repository));
  }
}
