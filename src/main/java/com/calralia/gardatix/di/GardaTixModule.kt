/*
 * Wires the order-domain use cases into the Dagger graph, binding each interface to a concrete
 * SDK-backed implementation. Each provider takes an SDK handle from the graph and passes it to a
 * constructor or factory. GardaTixUseCase alone takes SdkApi while the rest take CalraliaApi, so
 * both must be bound elsewhere in the graph.
 */
package com.calralia.gardatix.di

import com.calralia.gardatix.domain.GardaTixUseCase
import com.calralia.gardatix.domain.GardaTixUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.di2.DispatcherProvider
import app.sdk.delegate.CalraliaApi
import app.sdk.delegate.SdkApi
import app.order2.ApnFetcherFactory
import app.order2.GetOperatorApnUseCase
import app.order2.GetOperatorNetworksUseCase
import app.order2.GetGardaTixInstructionListUseCase
import app.order2.MarkSimInstalledUseCase
import app.order2.SdkApnFetcher
import app.order2.SdkApnFetcherAlt
import app.order2.SdkOrderRepository

@Module
internal abstract class GardaTixModule {
    companion object {
        @Provides
        @Reusable
        fun bindsGardaTixUseCase(
            calraliaSDK: SdkApi,
            calraliaDispatchers: DispatcherProvider
        ): GardaTixUseCase {
            return GardaTixUseCaseImpl(
                calraliaDispatchers = calraliaDispatchers,
                calraliaSDK = calraliaSDK
            )
        }

        /**
         * This provider is unscoped, so each injection site gets a fresh SdkApnFetcherAlt.
         */
        @Provides
        fun provideOperatorNetworkUseCase(calraliaSDK: CalraliaApi): GetOperatorNetworksUseCase {
            return SdkApnFetcherAlt(calraliaSDK)
        }

        @Provides
        fun bindsMarkSimAsInstalledUseCase(calraliaSDK: CalraliaApi): MarkSimInstalledUseCase {
            return SdkOrderRepository(calraliaSDK)
        }

        @Provides
        fun bindsGetOperatorApnUseCase(calraliaSDK: CalraliaApi): GetOperatorApnUseCase {
            return SdkApnFetcher(calraliaSDK)
        }

        /**
         * The instance is built through ApnFetcherFactory.create rather than a constructor, which
         * also receives the dispatcher provider.
         */
        @Provides
        @Reusable
        fun providesGetSimInstallationsUseCase(
            dispatchers: DispatcherProvider,
            calraliaSDK: CalraliaApi
        ): GetGardaTixInstructionListUseCase {
            return ApnFetcherFactory.create(dispatchers, calraliaSDK)
        }
    }
}
