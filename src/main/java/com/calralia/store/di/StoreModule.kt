package com.calralia.store.di

import app.di2.DispatcherProvider
import featureflags.FeatureFlagChecker
import app.packages.CountriesUseCase
import app.packages.PackageDataSourceImpl
import app.packages.PackageRepository
import app.packages.PackageRepositoryImpl
import app.packages.TopupsUseCase
import packages.TopupsUseCaseFactory
import sdk.SdkClient

abstract class StoreModule {
    companion object {
        /**
         * Countries come from the package data source, which takes the dispatchers and the SDK
         * client.
         */
        fun bindsGetCountriesUseCase(calraliaSDK: SdkClient, calraliaDispatchers: DispatcherProvider): CountriesUseCase =
            PackageDataSourceImpl(calraliaDispatchers, calraliaSDK)

        /**
         * The repository gets the feature flag checker along with the SDK client.
         */
        internal fun providesGetCountryPackagesUseCase(calraliaSDK: SdkClient, featureFlagUseCase: FeatureFlagChecker): PackageRepository = PackageRepositoryImpl(calraliaSDK, featureFlagUseCase)

        internal fun providesGetTopupsUseCase(calraliaSDK: SdkClient): TopupsUseCase = TopupsUseCaseFactory.create(calraliaSDK)
    }
}
