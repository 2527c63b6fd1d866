/*
 * Provides ImplPreferenceStorage to the Dagger graph. The constructor or create captures two
 * providers. get resolves the SharedPreferences provider, then the login-check use case provider,
 * and passes both to newInstance, which calls the constructor in that order.
 */
package com.calralia.util.prefs;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

import usecase.IsUserLoggedInUseCase;

/**
 * Builds ImplPreferenceStorage from SharedPreferences and an IsUserLoggedInUseCase.
 */
public final class ImplPreferenceStorage_Factory implements Factory<ImplPreferenceStorage> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<IsUserLoggedInUseCase> isLoggedInUseCaseProvider;

  public ImplPreferenceStorage_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<IsUserLoggedInUseCase> isLoggedInUseCaseProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.isLoggedInUseCaseProvider = isLoggedInUseCaseProvider;
  }

  @Override
  public ImplPreferenceStorage get() {
    // Each call yields a new ImplPreferenceStorage; whether callers share one depends on the
    // binding's scope.
    return newInstance(sharedPrefsProvider.get(), isLoggedInUseCaseProvider.get());
  }

  public static ImplPreferenceStorage_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<IsUserLoggedInUseCase> isLoggedInUseCaseProvider) {
    return new ImplPreferenceStorage_Factory(sharedPrefsProvider, isLoggedInUseCaseProvider);
  }

  /**
   * Usable directly when both dependencies are already built; get also goes through here.
   */
  public static ImplPreferenceStorage newInstance(SharedPreferences sharedPrefs,
      IsUserLoggedInUseCase isLoggedInUseCase) {
    return new ImplPreferenceStorage(sharedPrefs, isLoggedInUseCase);
  }
}
