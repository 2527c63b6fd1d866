package app.di2;

import featureflags.FeatureFlagChecker;

import inject.BindingFactory;
import inject.Checks;

import pinning.CertificatePinning;

import remoteconfig.RemoteConfigUseCase;

/**
 * Binding that builds CertificatePinning through AppModule from feature flags and remote config.
 */
public abstract class ConfigModule implements BindingFactory {

  public static CertificatePinning provideConfig(FeatureFlagChecker featureFlagChecker,
      RemoteConfigUseCase remoteConfigUseCase) {
    CertificatePinning certificatePinning = AppModule.instance.provideCertificatePinning(featureFlagChecker,
        remoteConfigUseCase);
    // A null pinning object is caught here by requireProvided before it is injected.
    return (CertificatePinning) Checks.requireProvided(certificatePinning);
  }
}
