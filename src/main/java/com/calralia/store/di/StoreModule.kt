/*
 * Builds the store feature's countries use case, package repository and top-ups use case from the
 * shared API client. Each companion function creates a new object on every call and caches
 * nothing.
 */
package com.calralia.store.di

import app.di2.DispatcherProvider
import app.sdk.delegate.CalraliaApi
import featureflags.FeatureFlagChecker
import app.packages.CountriesUseCase
import app.packages.PackageDataSourceImpl
import app.packages.PackageRepository
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import packages.TopupsUseCaseFactory

abstract class StoreModule {
    companion object {
        /**
         * The data source takes the dispatchers first and the SDK second, the reverse of this
         * function's parameters.
         */
        fun bindsGetCountriesUseCase(calraliaSDK: CalraliaApi, calraliaDispatchers: DispatcherProvider): CountriesUseCase =
            PackageDataSourceImpl(calraliaDispatchers, calraliaSDK)

        fun providesGetCountryPackagesUseCase(calraliaSDK: CalraliaApi, featureFlagUseCase: FeatureFlagChecker): PackageRepository = PackageRepositoryImpl(calraliaSDK, featureFlagUseCase)

        fun providesGetTopupsUseCase(calraliaSDK: CalraliaApi): TopupsUseCase = TopupsUseCaseFactory.create(calraliaSDK)
    }
}
