/*
 * Supplies a TopupsUseCase to Dagger from StoreModule.Companion.providesGetTopupsUseCase using
 * only the API; checkNotNullFromProvides throws if the result is null.
 */
package com.calralia.store.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sdk.delegate.CalraliaApi;
import app.packages.TopupsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public abstract class TopupsUseCaseModule implements Factory {
  public static TopupsUseCase provideTopupsUseCase(CalraliaApi storeRepository) {
    return Preconditions.checkNotNullFromProvides(StoreModule.Companion.providesGetTopupsUseCase(storeRepository));
  }
}
