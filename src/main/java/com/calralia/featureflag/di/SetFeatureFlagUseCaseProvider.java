/*
 * Supplies the FeatureFlagWriter from FeatureFlagDeps via FeatureFlagModule's companion; a null
 * from the module becomes a NullPointerException rather than an injected null.
 */
package com.calralia.featureflag.di;

import app.config2.FeatureFlagDeps;
import remoteconfig.FeatureFlagWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetFeatureFlagUseCaseProvider implements Factory<FeatureFlagWriter> {
  public static FeatureFlagWriter provideSetFeatureFlagUseCase(FeatureFlagDeps repository) {
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.Companion.providesSetFeatureFlagUseCase(repository));
  }
}
