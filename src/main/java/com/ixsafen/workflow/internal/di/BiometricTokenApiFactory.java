/*
 * Supplies a BiometricTokenApi on demand. get() pulls an IxsafenFetcher from the stored provider
 * and hands it to the static method, which builds the API through WorkflowModule.Companion and
 * passes it through cb0.d_2.e. Nothing is cached, so each get() repeats both steps.
 */
package com.ixsafen.workflow.internal.di;

import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.javax.inject.Provider;

import app.workflow.network.BiometricTokenApi;

public final class BiometricTokenApiFactory implements cb0.b_2 {
  private final Provider fetcherProvider;

  public BiometricTokenApiFactory(final Provider fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  public static BiometricTokenApiFactory create(final Provider fetcherProvider) {
    return new BiometricTokenApiFactory(fetcherProvider);
  }

  public static BiometricTokenApi provideBiometricTokenApi(final IxsafenFetcher ixsafenFetcher) {
    return cb0.d_2.e(WorkflowModule.Companion.provideBiometricTokenApi(ixsafenFetcher));
  }

  @Override
  public BiometricTokenApi get() {
    return provideBiometricTokenApi((IxsafenFetcher) this.fetcherProvider.get());
  }
}
