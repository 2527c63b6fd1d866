/*
 * Creates UserObserver instances for Dagger from a provider of AirAloService and a provider of
 * AppExecutors.
 */
package com.calralia.shared.model;

import javax.inject.Provider;

import dagger.internal.Factory;

import api.AirAloService;

public final class UserObserver_Factory implements Factory<UserObserver> {
  private final Provider<AirAloService> calraLiaServiceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UserObserver_Factory(Provider<AirAloService> calraLiaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.calraLiaServiceProvider = calraLiaServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UserObserver get() {
    // Each call asks both providers afresh and builds a new UserObserver.
    return newInstance(calraLiaServiceProvider.get(), appExecutorsProvider.get());
  }

  public static UserObserver_Factory create(Provider<AirAloService> calraLiaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UserObserver_Factory(calraLiaServiceProvider, appExecutorsProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a UserObserver without going through
   * providers.
   */
  public static UserObserver newInstance(AirAloService calraLiaService, AppExecutors appExecutors) {
    return new UserObserver(calraLiaService, appExecutors);
  }
}
