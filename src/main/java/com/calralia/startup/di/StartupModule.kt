package com.calralia.startup.di

import android.content.Context
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import device.AppEnvironment
import app.di2.DispatcherProvider
import kotlinx.coroutines.runBlocking
import preferences.PreferenceStorage
import app.sdk.delegate.SdkApi
import app.settings.AppSettingsFetcher
import app.settings.RootDetector
import app.settings.SettingsSource
import app.settings.createSettingsSource
import app.settings.createUserSettingsSource
import app.settings.noopRootDetector
import app.settings.rootDetector
import usecase.IsUserLoggedInUseCase
import usecase.LoyaltyOnboardUseCase

@Module
@InstallIn(SingletonComponent::class)
abstract class StartupModule {
    companion object {
        @Provides
        fun provideStartupUseCase(sdk: SdkApi): SettingsSource =
            createSettingsSource(sdk)

        @Provides
        fun providesGetLoyaltyOnboardUseCase(
            calraliaDispatchers: DispatcherProvider,
            isUserLoggedIn: IsUserLoggedInUseCase,
            preferenceStorage: PreferenceStorage,
            getSelectedCurrencyUseCase: GetSelectedCurrencyUseCase,
            getListOfCurrenciesUseCase: GetListOfCurrencies,
            calraliaSDK: SdkApi
        ): LoyaltyOnboardUseCase = createUserSettingsSource(
            calraliaDispatchers,
            isUserLoggedIn,
            getSelectedCurrencyUseCase,
            getListOfCurrenciesUseCase,
            preferenceStorage,
            calraliaSDK
        )

        @Provides
        fun providesIsDeviceRootedUseCase(
            @ApplicationContext context: Context,
            calraliaDispatchers: DispatcherProvider,
            environment: suspend () -> AppEnvironment
        ): RootDetector {
            // Root detection only runs on physical devices; every other environment gets a no-op detector
            return when (runBlocking { environment() }) {
                // Only physical devices get a real detector.
                AppEnvironment.Physical -> rootDetector(context, calraliaDispatchers)

                // Every other environment, including an unknown one, gets a no-op detector; a new
                // environment value must be added here for the when to compile.
                AppEnvironment.Sandbox,
                AppEnvironment.Container,
                AppEnvironment.Cloud,
                AppEnvironment.Virtual,
                AppEnvironment.Simulator,
                AppEnvironment.Emulator,
                AppEnvironment.Unknown -> noopRootDetector()
            }
        }

        /**
         * The logged-in check is built from the dispatchers and the API client on each injection,
         * as this provider has no scope annotation.
         */
        @Provides
        fun providesIsUserLoggedInUseCase(
            dispatchers: DispatcherProvider,
            sdk: SdkApi
        ): IsUserLoggedInUseCase = AppSettingsFetcher(dispatchers, sdk)
    }
}
