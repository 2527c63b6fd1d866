/*
 * Supplies the five checkout use cases that CheckoutDependencies asks for, each backed by an
 * object built from the shared SdkApi client. Every backing object is created by a lazy delegate
 * on the first call to its getter and cached after that, so repeated calls return the same
 * instance and nothing touches the SDK until a getter is called.
 */
package app.currency.selection

import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.payment2.CreateCheckoutUseCase
import app.payment2.GatewayListUseCase
import app.payment2.GetAppliableAirmoneysUseCase
import app.payment2.GetCheckoutWithPromotionUseCase
import app.payment2.PackageDetailFetcher
import app.payment2.PaymentGatewayRepository
import app.payment2.CalraliaOrderSource
import app.payment2.PromotionUpdater
import app.payment2.RemovePromotionsForCheckoutUseCase
import app.payment2.createPriceSource
import app.sdk.delegate.SdkApi
import app.util.VersionChecker

/**
 * Dependency container built on the SDK client.
 * Implements [CheckoutDependencies].
 */
class AppDependencies(
    selectedCurrency: GetSelectedCurrencyUseCase,
    getListOfCurrencies: GetListOfCurrencies,
    androidVersionCodeChecker: VersionChecker,
    calraliaSDK: SdkApi,
) : CheckoutDependencies {

    // Each dependency is created on first use
    private val remoteDataSource by lazy { PackageDetailFetcher(calraliaSDK) }
    /**
     * Handed out by getRenderProvider as the GetCheckoutWithPromotionUseCase.
     */
    private val localDataSource by lazy { PromotionUpdater(calraliaSDK) }
    /**
     * This is the only object that also needs the selected-currency use case, the currency list
     * and the version checker, and it backs getEventProvider.
     */
    private val currencyRepository by lazy {
        PaymentGatewayRepository(calraliaSDK, selectedCurrency, getListOfCurrencies, androidVersionCodeChecker)
    }
    private val preferencesStore by lazy { CalraliaOrderSource(calraliaSDK) }
    /**
     * Built by a factory function rather than a constructor, and returned by getCacheProvider.
     */
    private val sessionRepository by lazy { createPriceSource(calraliaSDK) }

    /**
     * Each getter narrows its cached object to a single use-case type, so callers reach only that
     * interface of the object.
     */
    override fun getRenderProvider(): GetCheckoutWithPromotionUseCase = localDataSource

    override fun getDataProvider(): RemovePromotionsForCheckoutUseCase = preferencesStore

    override fun getEventProvider(): GatewayListUseCase = currencyRepository

    override fun getConfigProvider(): CreateCheckoutUseCase = remoteDataSource

    override fun getCacheProvider(): GetAppliableAirmoneysUseCase = sessionRepository
}
