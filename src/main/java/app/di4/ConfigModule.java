/*
 * Builds the FirebaseConfigRepository from a FeatureFlagChecker through
 * AnalyticsModuleFactory.INSTANCE.
 */
package app.di4;

import app.config.FirebaseConfigRepository;

import featureflags.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigModule implements Factory {

  public static FirebaseConfigRepository provideConfigSource(
    FeatureFlagChecker featureFlagChecker
  ) {
    // The factory result is null-checked first and then cast, so a result of another type fails
    // with ClassCastException.
    return (FirebaseConfigRepository) Preconditions.checkNotNullFromProvides(AnalyticsModuleFactory.INSTANCE.createConfigSource(featureFlagChecker));
  }
}
