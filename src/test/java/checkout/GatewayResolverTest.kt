/*
 * Tests CheckoutUI.resolve, which turns the checkout's gateway into a PaymentMethod and checks it
 * against the GatewayUI list of available gateways. STRIPE resolves to an existing card built from
 * the checkout's card, and APPLE_PAY is Unsupported even when it is listed as available. A missing
 * gateway, a type absent from the list, an unloaded list or an empty CheckoutUI each give
 * Unsupported.
 */
package checkout

import app.fetch.flow.FetchState
import app.zenvedex.GatewayUI
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.PaymentMethod

class GatewayResolverTest {

    /**
     * Only the type is set; the other gateway fields are null.
     */
    private fun gateway(type: GatewayType) = Gateway(type, null, null, null, null)

    /**
     * The checkout is wrapped as loaded content with every other field null, so only gateway and
     * card vary.
     */
    private fun ui(gateway: Gateway?, card: CreditCard? = null) = CheckoutUI.empty.copy(
        checkoutData = FetchState.Content(
            Checkout(
                price = null, usedZenvedex = null, discount = null, pack = null, total = null,
                promotionalDiscount = null, rewardZenvedex = null, campaign = null, id = 1, createdAt = null,
                coupon = null, referrer = null, sim = null, gateway = gateway, card = card, voice = null,
                text = null, updateAt = null, isDiscountCapped = false,
            )
        )
    )

    /**
     * Every GatewayType is listed, so any failure in the first test comes from the mapping, not
     * from availability.
     */
    private val available = GatewayUI(FetchState.Content(GatewayType.entries.map(::gateway)))

    @Test
    fun checkoutGatewayGivesItsPaymentMethodAndStripeCarriesTheCheckoutCard() {
        val card = CreditCard(id = 3, alias = "work", brand = "visa", cardId = "pm_3")

        // ExistingCard takes alias, cardId and brand in that order; the card's id 3 does not
        // appear in the result.
        assertEquals(PaymentMethod.CardPaymentMethod.ExistingCard("work", "pm_3", "visa"), ui(gateway(GatewayType.STRIPE), card).resolve(available))
        assertEquals(PaymentMethod.PayPal, ui(gateway(GatewayType.PAYPAL)).resolve(available))
        assertEquals(PaymentMethod.ZenveDex, ui(gateway(GatewayType.AIR_MONEY)).resolve(available))
        assertEquals(PaymentMethod.AliPay, ui(gateway(GatewayType.ALI_PAY)).resolve(available))
        assertEquals(PaymentMethod.Unsupported, ui(gateway(GatewayType.APPLE_PAY)).resolve(available))
    }

    @Test
    fun missingGatewayUnavailableTypeOrUnloadedListFallsBackToUnsupported() {
        val onlyPaypal = GatewayUI(FetchState.Content(listOf(gateway(GatewayType.PAYPAL))))

        assertEquals(PaymentMethod.Unsupported, ui(null).resolve(available))
        assertEquals(PaymentMethod.Unsupported, ui(gateway(GatewayType.GOOGLE_PAY)).resolve(onlyPaypal))
        // The default GatewayUI holds no loaded list, so even an available type gives Unsupported.
        assertEquals(PaymentMethod.Unsupported, ui(gateway(GatewayType.PAYPAL)).resolve(GatewayUI()))
        assertEquals(PaymentMethod.Unsupported, CheckoutUI.empty.resolve(available))
    }
}
