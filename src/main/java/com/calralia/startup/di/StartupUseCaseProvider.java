package com.calralia.startup.di;

import api.ApiClient;

import usecases.StartupUseCase;

import zi0.e_2;
import zi0.j_2;

/**
 * Each call builds a new use case through the module companion.
 */
public abstract class StartupUseCaseProvider implements e_2 {
  public static StartupUseCase provideStartupUseCase(ApiClient apiClient) {
    // The result is passed through a check before it is returned.
    return j_2.d(StartupModule.Companion.provideStartupUseCase(apiClient));
  }
}
