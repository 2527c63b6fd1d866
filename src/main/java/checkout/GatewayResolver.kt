package checkout

import app.zenvedex.GatewayUI
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import guard.CallGuard
import payment.PaymentMethod

// Any failed or missing lookup falls back to PaymentMethod.Unsupported.
fun CheckoutUI.resolve(
    availableGateways: GatewayUI
): PaymentMethod = CallGuard.run {

    // Compares gateway types only, so the first available gateway of the same type as the
    // checkout's gateway wins even if several match.
    val selected = availableGateways.gateways.checkNotFailure().firstOrNull {
        it.gatewayType == checkoutData.checkNotFailure().gateway.checkNotNull().gatewayType
    }

    // No match or a missing checkout gateway ends the guarded block, and the caller gets
    // PaymentMethod.Unsupported.
    selected.checkNotNull().toPaymentMethod(checkoutData.checkNotFailure())
} ?: PaymentMethod.Unsupported

private fun Gateway.toPaymentMethod(
    checkoutData: Checkout
): PaymentMethod = when (gatewayType) {

    GatewayType.STRIPE -> {
        // A checkout without a card still gives an existing-card method, with a null alias and
        // empty card id and brand.
        val stored = checkoutData.card
        PaymentMethod.CardPaymentMethod.ExistingCard(
            alias = stored?.alias,
            cardId = stored?.cardId.orEmpty(),
            brand = stored?.brand.orEmpty()
        )
    }

    GatewayType.PAYPAL -> PaymentMethod.PayPal
    GatewayType.AIR_MONEY -> PaymentMethod.ZenveDex
    GatewayType.GOOGLE_PAY -> PaymentMethod.GooglePay
    GatewayType.ALI_PAY -> PaymentMethod.AliPay
    // These types have no payment method mapping here and resolve to Unsupported.
    GatewayType.APPLE_PAY,
    GatewayType.FREEMIUM,
    GatewayType.BILL_TO_ORGANIZATION,
    GatewayType.UNKNOWN -> PaymentMethod.Unsupported


}
