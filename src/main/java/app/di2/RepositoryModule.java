package app.di2;

import featureflags.FeatureFlagChecker;

import inject.BindingFactory;
import inject.Checks;

import versiongate.VersionGate;

/**
 * Binding that builds the VersionGate through AppModule from the feature flag checker.
 */
public abstract class RepositoryModule implements BindingFactory {

  public static VersionGate provideRepository(
      FeatureFlagChecker featureFlagChecker) {
    VersionGate versionGate = AppModule.instance.provideVersionGate(featureFlagChecker);
    // A null gate is caught here by requireProvided before it is injected.
    return (VersionGate) Checks.requireProvided(versionGate);
  }
}
