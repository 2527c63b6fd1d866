package app.di2;

import featureflags.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pinning.CertificatePinning;

import remoteconfig.RemoteConfigUseCase;

/**
 * Binding that builds CertificatePinning through AppModule from feature flags and remote config.
 */
public abstract class ConfigModule implements Factory {

  public static CertificatePinning provideConfig(FeatureFlagChecker featureFlagChecker,
      RemoteConfigUseCase remoteConfigUseCase) {
    CertificatePinning certificatePinning = AppModule.instance.provideCertificatePinning(featureFlagChecker,
        remoteConfigUseCase);
    // A null pinning object is caught here by checkNotNullFromProvides before it is injected.
    return (CertificatePinning) Preconditions.checkNotNullFromProvides(certificatePinning);
  }
}
