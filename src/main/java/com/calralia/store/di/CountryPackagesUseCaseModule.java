package com.calralia.store.di;

import daggerinternal.Factory;
import daggerinternal.Preconditions;
import featureflags.FeatureFlagChecker;
import repository.StoreRepository;
import app.packages.PackageRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public abstract class CountryPackagesUseCaseModule implements Factory {
  public static PackageRepository provideCountryPackagesUseCase(StoreRepository storeRepository,
      FeatureFlagChecker featureFlagChecker) {
    // Passes a null result through as an error instead of letting it into the graph.
    return Preconditions.checkNotNullFromProvides(StoreModule.Companion.providesGetCountryPackagesUseCase$store_productionRelease(storeRepository, featureFlagChecker));
  }
}
