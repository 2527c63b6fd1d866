/*
 * Supplies the FeatureFlagChecker from FeatureFlagDeps through FeatureFlagModule's companion,
 * throwing a NullPointerException instead of handing out a null result.
 */
package com.calralia.featureflag.di;

import featureflags.FeatureFlagChecker;
import app.config2.FeatureFlagDeps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureFlagUseCaseProvider implements Factory<FeatureFlagChecker> {
  public static FeatureFlagChecker provideFeatureFlagUseCase(FeatureFlagDeps repository) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesFeatureFlagUseCase(repository));
  }
}
