/*
 * Factory method that builds a LoyaltyOnboardUseCase by passing its six dependencies unchanged to
 * StartupModule.Companion and returning the result.
 */
package com.calralia.startup.di;

import usecase.IsUserLoggedInUseCase;
import usecase.LoyaltyOnboardUseCase;

import app.sdk.delegate.SdkApi;

import app.calralia.data.GetListOfCurrencies;
import app.calralia.data.GetSelectedCurrencyUseCase;

import app.di2.DispatcherProvider;

import preferences.PreferenceStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LoyaltyOnboardUseCaseProvider implements Factory {
  public static LoyaltyOnboardUseCase provideLoyaltyOnboardUseCase(DispatcherProvider dispatcherProvider,
      IsUserLoggedInUseCase isUserLoggedInUseCase, PreferenceStorage preferenceStorage,
      GetSelectedCurrencyUseCase getSelectedCurrencyUseCase,
      GetListOfCurrencies getListOfCurrencies, SdkApi apiClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(StartupModule.Companion.providesGetLoyaltyOnboardUseCase(dispatcherProvider, isUserLoggedInUseCase, preferenceStorage, getSelectedCurrencyUseCase, getListOfCurrencies, apiClient));
  }
}
