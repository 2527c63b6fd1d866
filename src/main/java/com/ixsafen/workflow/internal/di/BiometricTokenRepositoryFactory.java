/*
 * Supplies a BiometricTokenRepository that WorkflowModule.Companion assembles from the SDK config
 * plus an internal and an external token repository. The three inputs come from separate providers
 * fixed in the constructor. get() resolves all of them on every call and passes the module's
 * result through cb0.d_2.e, so no instance is kept here.
 */
package com.ixsafen.workflow.internal.di;

import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.javax.inject.Provider;
import com.ixsafen.workflow.internal.ui.processor.biometric.token.BiometricTokenExternalRepository;
import com.ixsafen.workflow.internal.ui.processor.biometric.token.BiometricTokenInternalRepository;

import biometric.BiometricTokenRepository;

public final class BiometricTokenRepositoryFactory implements cb0.b_2 {
  private final Provider configProvider;
  private final Provider internalRepositoryProvider;
  private final Provider externalRepositoryProvider;

  public BiometricTokenRepositoryFactory(final Provider configProvider,
      final Provider internalRepositoryProvider, final Provider externalRepositoryProvider) {
    this.configProvider = configProvider;
    this.internalRepositoryProvider = internalRepositoryProvider;
    this.externalRepositoryProvider = externalRepositoryProvider;
  }

  public static BiometricTokenRepositoryFactory create(final Provider configProvider,
      final Provider internalRepositoryProvider, final Provider externalRepositoryProvider) {
    return new BiometricTokenRepositoryFactory(configProvider, internalRepositoryProvider, externalRepositoryProvider);
  }

  public static BiometricTokenRepository provideBiometricTokenRepository(final IxsafenConfig ixsafenConfig,
      final BiometricTokenInternalRepository biometricTokenInternalRepository,
      final BiometricTokenExternalRepository biometricTokenExternalRepository) {
    return (BiometricTokenRepository) cb0.d_2.e(WorkflowModule.Companion.provideBiometricTokenRepository(ixsafenConfig, biometricTokenInternalRepository, biometricTokenExternalRepository));
  }

  @Override
  public BiometricTokenRepository get() {
    // Arguments are evaluated left to right, so the config provider is asked first, then the
    // internal one, then the external one. Because the fields are raw Providers, one that yields
    // the wrong type fails here with ClassCastException.
    return provideBiometricTokenRepository((IxsafenConfig) this.configProvider.get(), (BiometricTokenInternalRepository) this.internalRepositoryProvider.get(), (BiometricTokenExternalRepository) this.externalRepositoryProvider.get());
  }
}
