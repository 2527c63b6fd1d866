package checkout

import app.zenvedex.GatewayUi
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import guard.CallGuard
import payment.PaymentMethod

// Any failed or missing lookup falls back to PaymentMethod.Unknown.
fun CheckoutUI.resolve(
    availableGateways: GatewayUi
): PaymentMethod = CallGuard.run {

    // Compares gateway types only, so the first available gateway of the same type as the
    // checkout's gateway wins even if several match.
    val selected = availableGateways.gateways.checkNotFailure().firstOrNull {
        it.getGatewayType() == checkoutData.checkNotFailure().gateway.checkNotNull().getGatewayType()
    }

    // No match or a missing checkout gateway ends the guarded block, and the caller gets
    // PaymentMethod.Unknown.
    selected.checkNotNull().toPaymentMethod(checkoutData.checkNotFailure())
} ?: PaymentMethod.Unknown

private fun Gateway.toPaymentMethod(
    checkoutData: Checkout
): PaymentMethod = when (getGatewayType()) {

    GatewayType.STRIPE -> {
        // A checkout without a card still gives a Stored method, with a null id and empty last4
        // and brand.
        val stored = checkoutData.card
        PaymentMethod.CardPaymentMethod.Stored(
            id = stored?.alias,
            last4 = stored?.cardId.orEmpty(),
            brand = stored?.brand.orEmpty()
        )
    }

    GatewayType.PAYPAL -> PaymentMethod.PayPal
    GatewayType.AIR_MONEY -> PaymentMethod.ZenveDex
    GatewayType.GOOGLE_PAY -> PaymentMethod.GooglePay
    GatewayType.ALI_PAY -> PaymentMethod.AliPay
    // These types have no payment method mapping here and resolve to Unknown.
    GatewayType.APPLE_PAY,
    GatewayType.FREEMIUM,
    GatewayType.BILL_TO_ORGANIZATION,
    GatewayType.UNKNOWN -> PaymentMethod.Unknown


}
