package app.di2;

import featureflags.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import versiongate.VersionGate;

/**
 * Binding that builds the VersionGate through AppModule from the feature flag checker.
 */
public abstract class RepositoryModule implements Factory {

  public static VersionGate provideRepository(
      FeatureFlagChecker featureFlagChecker) {
    VersionGate versionGate = AppModule.instance.provideVersionGate(featureFlagChecker);
    // A null gate is caught here by checkNotNullFromProvides before it is injected.
    return (VersionGate) Preconditions.checkNotNullFromProvides(versionGate);
  }
}
