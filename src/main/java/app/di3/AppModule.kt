/*
 * Supplies currency, referral and settings dependencies from one stateless object. Each provide
 * method either wraps the CalraliaApi it is given in a concrete fetcher or syncer, or hands back
 * the value held by CurrencyHelper. In both cases the result is returned under an interface type.
 * The bind methods return their argument unchanged and only widen its static type, so callers see
 * the same object under a different interface.
 */
package app.di3

import app.calralia.data.CurrencyHelper
import app.calralia.data.GetZenvedexTransactionsUseCase
import app.calralia.data.GetDefaultCurrencyUseCase
import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetReferralEarningsUseCase
import app.calralia.data.GetSelectedCurrencyUseCase
import app.calralia.data.PackagesFetcher
import app.calralia.data.PackagesFetcherFactory
import app.calralia.data.ReferralSettingsSyncer
import app.calralia.data.SafePackagesFetcher
import app.analytics8.EventTracker
import analytics.Mobilytics
import app.referral3.BannerInfoUseCase
import app.referral3.GetOrderUseCase
import app.referral3.ReferralContentRepository
import app.referral3.TrialReferralContentRepository
import app.sdk.delegate.CalraliaApi
import settings.GeneralSettingsUseCase
import com.calralia.multicurrency.usecase.GetSelectedCurrencyUseCaseImpl

object AppModule {

    /**
     * The name says order service, yet the result is GetListOfCurrencies built by
     * PackagesFetcherFactory from the given CalraliaApi.
     */
    fun provideOrderService(
        calraliaSDK: CalraliaApi
    ): GetListOfCurrencies {
        return PackagesFetcherFactory.create(calraliaSDK)
    }

    /**
     * Returns a PackagesFetcher over the given API, exposed as GetReferralEarningsUseCase.
     */
    fun provideOrderRepository(
        calraliaSDK: CalraliaApi
    ): GetReferralEarningsUseCase {
        return PackagesFetcher(calraliaSDK)
    }

    /**
     * Wraps the API in SafePackagesFetcher and exposes it as GetZenvedexTransactionsUseCase.
     */
    fun provideOrderRemoteSource(
        calraliaSDK: CalraliaApi
    ): GetZenvedexTransactionsUseCase {
        return SafePackagesFetcher(calraliaSDK)
    }

    /**
     * Takes no arguments; whatever CurrencyHelper.currencyResolver holds is handed out as the
     * default-currency use case.
     */
    fun provideOrderStorage(): GetDefaultCurrencyUseCase {
        return CurrencyHelper.currencyResolver
    }

    fun provideOrderTracker(
        mobilytics: Mobilytics,
        calraliaSDK: CalraliaApi,
        eventManager: EventTracker,
    ): GeneralSettingsUseCase {
        // The three dependencies are passed to ReferralSettingsSyncer positionally in this order,
        // and the syncer is returned as GeneralSettingsUseCase.
        return ReferralSettingsSyncer(
            mobilytics,
            calraliaSDK,
            eventManager,
        )
    }


    /**
     * This is an upcast only: the same ReferralContentRepository object comes back as
     * BannerInfoUseCase, so holders of either type share one instance.
     */
    fun bindUseCase(usecase: ReferralContentRepository): BannerInfoUseCase = usecase

    fun bindUseCaseImpl(usecase: TrialReferralContentRepository): GetOrderUseCase = usecase

    fun provideSelectedCurrency(
        impl: GetSelectedCurrencyUseCaseImpl
    ): GetSelectedCurrencyUseCase = impl
}
