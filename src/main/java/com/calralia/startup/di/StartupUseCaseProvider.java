/*
 * Factory method that gets a SettingsSource from StartupModule.Companion's provideStartupUseCase
 * using only the SdkApi, rejecting a null result with a NullPointerException.
 */
package com.calralia.startup.di;

import app.sdk.delegate.SdkApi;

import app.settings.SettingsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StartupUseCaseProvider implements Factory {
  public static SettingsSource provideStartupUseCase(SdkApi apiClient) {
    return Preconditions.checkNotNullFromProvides(StartupModule.Companion.provideStartupUseCase(apiClient));
  }
}
