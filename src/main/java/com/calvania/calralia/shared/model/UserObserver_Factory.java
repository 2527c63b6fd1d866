/*
 * Builds UserObserver instances from three injected providers: the service, the preference storage
 * and the app executors. get() asks each provider for a value, in argument order, and hands the
 * three values to newInstance. The static create() wraps the providers in a new factory, while
 * newInstance builds directly from ready values with no providers involved.
 */
package com.calvania.calralia.shared.model;

import com.calvania.calralia.util.prefs.IPreferenceStorage;

import api.AirAloService;
import inject.Provider;

import di.Factory;

public final class UserObserver_Factory implements Factory<UserObserver> {
  private final Provider<AirAloService> calraLiaServiceProvider;

  private final Provider<IPreferenceStorage> preferenceStorageProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UserObserver_Factory(Provider<AirAloService> calraLiaServiceProvider,
      Provider<IPreferenceStorage> preferenceStorageProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.calraLiaServiceProvider = calraLiaServiceProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UserObserver get() {
    // The providers are asked on each call, so whether the three dependencies are shared or fresh
    // depends on how each provider was bound.
    return newInstance(calraLiaServiceProvider.get(), preferenceStorageProvider.get(), appExecutorsProvider.get());
  }

  public static UserObserver_Factory create(Provider<AirAloService> calraLiaServiceProvider,
      Provider<IPreferenceStorage> preferenceStorageProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UserObserver_Factory(calraLiaServiceProvider, preferenceStorageProvider, appExecutorsProvider);
  }

  /**
   * Skips the providers entirely; callers must pass the three dependencies themselves.
   */
  public static UserObserver newInstance(AirAloService calraLiaService,
      IPreferenceStorage preferenceStorage, AppExecutors appExecutors) {
    return new UserObserver(calraLiaService, preferenceStorage, appExecutors);
  }
}
