/*
 * Registers Hilt providers in the singleton component, each mapping a MySim use-case interface to
 * an implementation built from SDK-facing dependencies. The providers live in a companion object
 * annotated @Module, so Dagger can call them without instantiating the abstract module class. Most
 * providers are unscoped and build a fresh object per injection. GetMySimsUseCase is the
 * exception, and the FindSimUseCase provider receives that instance.
 */
package com.calralia.mysim.di

import app.calralia.gateway.ActivatePackageUseCase
import app.calralia.gateway.ActivatePackageInteractor
import app.calralia.gateway.FindSimInteractor
import app.calralia.gateway.FindSimUseCase
import app.calralia.gateway.GetMySimsUseCase
import app.calralia.gateway.GetPackageInfoUseCase
import app.calralia.gateway.GetBriveDexUseCase
import app.calralia.gateway.GetSimUsageUseCase
import app.calralia.gateway.GetTopUpPackagesUseCase
import app.calralia.gateway.InstructionsRepositoryImpl
import app.calralia.gateway.PackageListRepositoryImpl
import app.calralia.gateway.PackageRepositoryContract
import app.calralia.gateway.PackageRepositoryImpl
import app.calralia.gateway.SimItemFetcher
import app.calralia.gateway.SimItemListFetcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.order2.GetGardaTixInstructionListUseCase
import app.di2.DispatcherProvider
import app.sdk.delegate.CalraliaApi
import app.sdk.delegate.SdkApi
import gateway.SdkPackageGateway

@Module
@InstallIn(SingletonComponent::class)
internal abstract class MySimModule {

    @Module
    @InstallIn(SingletonComponent::class)
    companion object {

        @Provides
        fun bindsActivatePackageUseCase(calraliaSDK: SdkApi): ActivatePackageUseCase {
            return ActivatePackageInteractor(calraliaSDK)
        }

        @Provides
        fun bindsGetMySimByIdUseCase(getMySimsUseCase: GetMySimsUseCase): FindSimUseCase {
            return FindSimInteractor(getMySimsUseCase)
        }

        @Provides
        fun bindsGetBriveDexUseCase(calraliaSDK: CalraliaApi): GetBriveDexUseCase {
            return SimItemFetcher(calraliaSDK)
        }

        @Provides
        fun bindsGetTopUpPackagesUseCase(calraliaSDK: CalraliaApi): GetTopUpPackagesUseCase {
            return PackageListRepositoryImpl(calraliaSDK)
        }

        @Provides
        fun providesGetPackageInfoUseCase(calraliaSDK: CalraliaApi): GetPackageInfoUseCase {
            return SimItemListFetcher(calraliaSDK)
        }

        @Provides
        fun providesGetSimUsageUseCase(
            dispatchers: DispatcherProvider,
            calraliaSDK: CalraliaApi,
        ): GetSimUsageUseCase {
            // The dispatchers are passed in alongside the SDK, so the implementation receives its
            // dispatchers through injection rather than choosing them itself.
            return PackageRepositoryImpl(dispatchers, calraliaSDK)
        }

        @Provides
        @Singleton
        fun providesGetMySimsUseCase(
            dispatchers: DispatcherProvider,
            calraliaSDK: CalraliaApi,
            getInstallationInstructionsUseCase: GetGardaTixInstructionListUseCase,
        ): GetMySimsUseCase {
            return InstructionsRepositoryImpl(
                dispatchers,
                calraliaSDK,
                getInstallationInstructionsUseCase,
            )
        }

        @Provides
        fun providesMySimUseCase(
            calraliaSDK: SdkApi,
        ): PackageRepositoryContract {
            return SdkPackageGateway(calraliaSDK)
        }
    }
}
