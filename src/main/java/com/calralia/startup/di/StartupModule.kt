/*
 * Hilt bindings in the singleton component for startup use cases: the settings source, loyalty
 * onboarding, the logged-in check and root detection. Each provider builds its object from factory
 * functions or constructors, fed by other graph bindings such as SdkApi and DispatcherProvider.
 * None of the providers has a scope annotation, so each injection request runs the provider again
 * and builds a new instance. The choice of root detector depends on the environment, which is read
 * at provision time by blocking on a suspend lambda.
 */
package com.calralia.startup.di

import android.content.Context
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.config5.AppEnvironment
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
    /**
     * The providers sit in the companion, so the module class itself can stay abstract.
     */
    companion object {
        @Provides
        fun provideStartupUseCase(sdk: SdkApi): SettingsSource =
            createSettingsSource(sdk)

        /**
         * Arguments go by position, and preferenceStorage comes after the two currency use cases,
         * so any reordering must follow createUserSettingsSource's signature.
         */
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

        /**
         * Because environment is a suspend lambda, runBlocking holds the injecting thread until it
         * returns, and that single result fixes the detector for this instance.
         */
        @Provides
        fun providesIsDeviceRootedUseCase(
            @ApplicationContext context: Context,
            calraliaDispatchers: DispatcherProvider,
            environment: suspend () -> AppEnvironment
        ): RootDetector {
            // The graph hands this the endpoint's environment (the SDK's). Root detection only runs
            // against production; every other environment gets a no-op detector
            return when (runBlocking { environment() }) {
                // Only production gets a real detector.
                AppEnvironment.Production -> rootDetector(context, calraliaDispatchers)

                // Every other environment gets a no-op detector; a new environment value must be
                // added here for the when to compile.
                AppEnvironment.Development,
                AppEnvironment.NxAlphaDevelopment,
                AppEnvironment.NxDevelopment,
                AppEnvironment.PreProduction,
                AppEnvironment.Qa,
                AppEnvironment.Staging,
                AppEnvironment.UxDevelopment -> noopRootDetector()
            }
        }

        /**
         * AppSettingsFetcher fills this binding, and it also reaches
         * providesGetLoyaltyOnboardUseCase through that provider's isUserLoggedIn parameter.
         */
        @Provides
        fun providesIsUserLoggedInUseCase(
            dispatchers: DispatcherProvider,
            sdk: SdkApi
        ): IsUserLoggedInUseCase = AppSettingsFetcher(dispatchers, sdk)
    }
}
