/*
 * Fetches the payment gateways from the SDK and keeps only those that a GatewayFilter allows. The
 * filter is built from the device SDK version, the selected currency code and a fixed rule list. A
 * separate method, filterBySlug, removes PayPal when the slug names a restricted country.
 */
package app.payment2

import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.gateway.GatewayFilter
import app.gateway.GatewayRule
import app.sdk.delegate.SdkApi
import app.sdk.delegate.sdkCall
import app.util.VersionChecker
import arrow.core.Either
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import result.ApiError

internal class PaymentGatewayRepository(
    private val calraliaSDK: SdkApi,
    private val selectedCurrency: GetSelectedCurrencyUseCase,
    private val getListOfCurrencies: GetListOfCurrencies,
    private val androidVersionCodeChecker: VersionChecker,
) : GatewayListUseCase {

    /**
     * These rules are handed to GatewayFilter as given. PAYPAL and ALI_PAY each appear both with a
     * condition and unconditionally, and GatewayFilter decides how those entries combine.
     */
    private val gatewayTypes = listOf(
        GatewayRule.MinVersion(GatewayType.PAYPAL, 23),
        GatewayRule.CurrencyRule(GatewayType.ALI_PAY, "USD", "SGD"),
        GatewayRule.Unconditional(GatewayType.STRIPE),
        GatewayRule.Unconditional(GatewayType.ALI_PAY),
        GatewayRule.Unconditional(GatewayType.GOOGLE_PAY),
        GatewayRule.Unconditional(GatewayType.PAYPAL),
        GatewayRule.Unconditional(GatewayType.AIR_MONEY),
        GatewayRule.Unconditional(GatewayType.BILL_TO_ORGANIZATION),
    )

    /**
     * filterBySlug matches these slugs exactly, so a slug with different casing or spelling is not
     * restricted.
     */
    private val restrictedCountries = hashSetOf(
        "iran-islamic-republic-of", "cuba",
    )

    override suspend fun execute(): Either<ApiError, List<Gateway>> {
        // A currency that can't be resolved falls back to an empty code
        val currency = sdkCall {
            selectedCurrency(getListOfCurrencies()).code
        }.getOrNull()

        // The filter is built even when the currency lookup failed, so a missing currency never
        // blocks the gateway list.
        val filter = GatewayFilter(
            androidSdkVersion = androidVersionCodeChecker.getSdkInt(),
            currencyCode = currency ?: "",
            gatewayTypes = gatewayTypes,
        )

        // An error from getPaymentGateways is passed out through bind as the result. On success
        // the list keeps its SDK order, minus any gateway types the filter rejects.
        return sdkCall {
            calraliaSDK.getPaymentGateways()
                .bind()
                .filter { filter.isAllowed(it.gatewayType) }
        }
    }

    override fun filterBySlug(gateways: List<Gateway>, slug: String): List<Gateway> {
        // For example, the slug "cuba" drops every PAYPAL gateway, while any other slug returns
        // the list unchanged.
        if (restrictedCountries.contains(slug)) {
            return gateways.filter { it.gatewayType != GatewayType.PAYPAL }
        }
        return gateways
    }
}
