package com.calralia.startup.di;

import account.IsUserLoggedInUseCase;

import api.ApiClient;

import app.di2.DispatcherProvider;

import zi0.e_2;
import zi0.j_2;

/**
 * Supplies the logged-in check use case.
 */
public abstract class UserLoggedInUseCaseProvider implements e_2 {
  public static IsUserLoggedInUseCase provideIsUserLoggedInUseCase(
      DispatcherProvider dispatcherProvider, ApiClient apiClient) {
    // Delegates to the module companion with the dispatcher and client.
    return j_2.d(StartupModule.Companion.providesIsUserLoggedInUseCase(dispatcherProvider, apiClient));
  }
}
