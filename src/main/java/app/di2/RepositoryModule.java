package app.di2;

import featureflags.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import callbacks.ResultSupplier;

/**
 * Binding that builds the VersionGate through AppModule from the feature flag checker.
 */
public abstract class RepositoryModule implements Factory {

  public static ResultSupplier provideRepository(
      FeatureFlagChecker featureFlagChecker) {
    ResultSupplier versionGate = AppModule.INSTANCE.provideVersionGate(featureFlagChecker);
    // A null gate is caught here by checkNotNullFromProvides before it is injected.
    return Preconditions.checkNotNullFromProvides(versionGate);
  }
}
