/*
 * Supplies the FeatureFlagRefresher by passing the FeatureFlagDeps to FeatureFlagModule's
 * companion; checkNotNullFromProvides throws a NullPointerException if that returns null, so
 * injection never receives null.
 */
package com.calralia.featureflag.di;

import app.config2.FeatureFlagDeps;
import remoteconfig.FeatureFlagRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureFlagUseCaseInitializerProvider implements Factory<FeatureFlagRefresher> {
  public static FeatureFlagRefresher provideFeatureFlagUseCaseInitializer(
      FeatureFlagDeps repository) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlagUseCaseInitializer(repository));
  }
}
