/*
 * Supplies a CountriesUseCase to Dagger by handing the API and dispatcher provider to
 * StoreModule.Companion.bindsGetCountriesUseCase; a null result is rejected by
 * checkNotNullFromProvides with an exception.
 */
package com.calralia.store.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di2.DispatcherProvider;
import app.sdk.delegate.CalraliaApi;
import app.packages.CountriesUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public abstract class GetCountriesUseCaseModule implements Factory {
  public static CountriesUseCase provideCountriesUseCase(CalraliaApi storeRepository,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(StoreModule.Companion.bindsGetCountriesUseCase(storeRepository, dispatcherProvider));
  }
}
