package com.calralia.store.di;

import daggerinternal.Factory;
import daggerinternal.Preconditions;
import repository.StoreRepository;
import app.packages.TopupsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public abstract class TopupsUseCaseModule implements Factory {
  // Needs only the repository, and a null result from the module method fails here rather than at
  // the use site.
  public static TopupsUseCase provideTopupsUseCase(StoreRepository storeRepository) {
    return Preconditions.checkNotNullFromProvides(StoreModule.Companion.providesGetTopupsUseCase$store_productionRelease(storeRepository));
  }
}
