/*
 * Supplies CleverHelper objects, each built from a Context, a FeatureFlagUseCase and an
 * AuthStorage. The three providers are stored once through create or the constructor. get resolves
 * them in that order and delegates to newInstance, which calls the CleverHelper constructor with
 * matching parameter order.
 */
package com.calralia.util.analytics.clevertap;

import android.content.Context;

import javax.inject.Provider;

import featureflag.FeatureFlagUseCase;

import dagger.internal.Factory;

import storage.AuthStorage;

public final class CleverHelper_Factory implements Factory<CleverHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagUseCase> featureFlagUseCaseProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public CleverHelper_Factory(Provider<Context> contextProvider,
      Provider<FeatureFlagUseCase> featureFlagUseCaseProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public CleverHelper get() {
    // Resolution follows the constructor's parameter order; if one provider throws, the providers
    // after it are never asked and no CleverHelper is built.
    return newInstance(contextProvider.get(), featureFlagUseCaseProvider.get(), authStorageProvider.get());
  }

  public static CleverHelper_Factory create(Provider<Context> contextProvider,
      Provider<FeatureFlagUseCase> featureFlagUseCaseProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new CleverHelper_Factory(contextProvider, featureFlagUseCaseProvider, authStorageProvider);
  }

  /**
   * Static path for callers that hold the dependencies already, bypassing the providers.
   */
  public static CleverHelper newInstance(Context context, FeatureFlagUseCase featureFlagUseCase,
      AuthStorage authStorage) {
    return new CleverHelper(context, featureFlagUseCase, authStorage);
  }
}
