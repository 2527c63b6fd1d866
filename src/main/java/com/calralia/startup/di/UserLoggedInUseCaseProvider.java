/*
 * Factory method that builds an IsUserLoggedInUseCase from a dispatcher provider and an SdkApi via
 * StartupModule.Companion; a null from the module becomes a NullPointerException instead of being
 * returned.
 */
package com.calralia.startup.di;

import usecase.IsUserLoggedInUseCase;

import app.sdk.delegate.SdkApi;

import app.di2.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UserLoggedInUseCaseProvider implements Factory {
  public static IsUserLoggedInUseCase provideIsUserLoggedInUseCase(
      DispatcherProvider dispatcherProvider, SdkApi apiClient) {
    return Preconditions.checkNotNullFromProvides(StartupModule.Companion.providesIsUserLoggedInUseCase(dispatcherProvider, apiClient));
  }
}
