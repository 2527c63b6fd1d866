/*
 * Checks the gateway list that AppDependencies' event provider returns for checkout. Its inputs
 * are a proxy SdkApi that answers getPaymentGateways with a given FetchState, a fixed USD, SGD and
 * EUR list with one currency marked selected, a use case that picks that one, and a VersionChecker
 * reporting a chosen SDK level. Success is read with getOrNull and failure with leftOrNull;
 * filterBySlug is also called directly.
 */
package app.currency.selection

import app.calralia.data.GetListOfCurrencies
import app.calralia.data.GetSelectedCurrencyUseCase
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import app.util.VersionChecker
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.NetworkError

class CheckoutGatewaysTest {

    /**
     * One Gateway per GatewayType, with the type's name in both string fields and its lowercase
     * name last; the filtering under test decides which of them survive.
     */
    private val all = GatewayType.entries.map { Gateway(it, it.name, null, null, it.name.lowercase()) }

    // The SDK answers only the gateway call the checkout makes.
    private fun sdk(answer: FetchState<List<Gateway>>) = Proxy.newProxyInstance(
        SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java),
    ) { _, method, _ ->
        check(method.name == "getPaymentGateways") { "unexpected call ${method.name}" }
        // The same answer is returned for each call, and any other method fails through check with
        // an IllegalStateException.
        answer
    } as SdkApi

    private fun currencies(selected: String) = object : GetListOfCurrencies {
        // Each text field takes the code, and selected is true only for the requested code, so
        // pickSelected finds exactly one currency.
        override suspend fun invoke() = listOf("USD", "SGD", "EUR").map { Currency.Named(it, it, it == selected, it, it) }
    }

    private val pickSelected = object : GetSelectedCurrencyUseCase {
        override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first { it.selected }
    }

    private fun version(sdkInt: Int) = object : VersionChecker {
        override fun getSdkInt() = sdkInt
        // Delegates to the interface's shared helper, so isAtLeast follows the level that
        // getSdkInt reports.
        override fun isAtLeast(i: Int) = VersionChecker.VersionCheckHelper.isAtLeast(this, i)
    }

    /**
     * Builds a fresh provider for each call and runs execute to completion inside runBlocking.
     */
    private fun gateways(sdkInt: Int, currency: String, answer: FetchState<List<Gateway>> = FetchState.Content(all)) =
        runBlocking { AppDependencies(pickSelected, currencies(currency), version(sdkInt), sdk(answer)).getEventProvider().execute() }

    @Test
    fun gatewaysFollowTheDeviceLevelAndTheSelectedCurrency() {
        // At level 22 with EUR, PAYPAL and ALI_PAY are absent; at 23 with SGD both appear, placed
        // among the other four in the order shown.
        assertEquals(
            listOf(GatewayType.STRIPE, GatewayType.AIR_MONEY, GatewayType.GOOGLE_PAY, GatewayType.BILL_TO_ORGANIZATION),
            gateways(22, "EUR").getOrNull()!!.map { it.gatewayType },
        )
        assertEquals(
            listOf(
                GatewayType.STRIPE, GatewayType.PAYPAL, GatewayType.AIR_MONEY, GatewayType.GOOGLE_PAY,
                GatewayType.ALI_PAY, GatewayType.BILL_TO_ORGANIZATION,
            ),
            gateways(23, "SGD").getOrNull()!!.map { it.gatewayType },
        )
    }

    @Test
    fun failedGatewayCallIsALeftAndRestrictedCountriesLosePayPal() {
        // A failed FetchState from the SDK comes back as the left value, holding the same
        // NetworkError.
        assertEquals(NetworkError, gateways(30, "USD", FetchState.Error(NetworkError)).leftOrNull())

        val useCase = AppDependencies(pickSelected, currencies("USD"), version(30), sdk(FetchState.Content(all))).getEventProvider()
        // The cuba slug removes PAYPAL, while france returns a list equal, element for element, to
        // the input.
        assertEquals(false, useCase.filterBySlug(all, "cuba").any { it.gatewayType == GatewayType.PAYPAL })
        assertEquals(all, useCase.filterBySlug(all, "france"))
    }
}
