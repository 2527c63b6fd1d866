/*
 * Static provider that builds the pinning config supplier by delegating to AppModule.INSTANCE,
 * passing the feature flag checker and remote config use case through unchanged; the class keeps
 * no state of its own.
 */
package app.di2;

import featureflags.FeatureFlagChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.security.pinning.PinningConfigSupplier;

import app.config4.RemoteConfigUseCase;

public abstract class ConfigModule implements Factory {

  public static PinningConfigSupplier provideConfig(FeatureFlagChecker featureFlagChecker,
      RemoteConfigUseCase remoteConfigUseCase) {
    PinningConfigSupplier certificatePinning = AppModule.INSTANCE.provideCertificatePinning(featureFlagChecker,
        remoteConfigUseCase);
    // A null pinning object is caught here by checkNotNullFromProvides before it is injected.
    return Preconditions.checkNotNullFromProvides(certificatePinning);
  }
}
