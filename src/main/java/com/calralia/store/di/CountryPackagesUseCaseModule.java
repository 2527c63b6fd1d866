/*
 * Supplies a PackageRepository to Dagger by passing the API and feature-flag checker to
 * StoreModule.Companion.providesGetCountryPackagesUseCase; checkNotNullFromProvides throws instead
 * of returning if that call yields null.
 */
package com.calralia.store.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import featureflags.FeatureFlagChecker;
import app.sdk.delegate.CalraliaApi;
import app.packages.PackageRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public abstract class CountryPackagesUseCaseModule implements Factory {
  public static PackageRepository provideCountryPackagesUseCase(CalraliaApi storeRepository,
      FeatureFlagChecker featureFlagChecker) {
    return Preconditions.checkNotNullFromProvides(StoreModule.Companion.providesGetCountryPackagesUseCase(storeRepository, featureFlagChecker));
  }
}
