package app.payment2

import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.GatewayType

/**
 * usedZenvedex and isForcefullyCreateCheckout are nullable, so null means not supplied.
 */
data class PaymentIntent(
    val price: Float,
    val usedZenvedex: Float?,
    val checkoutId: Int,
    val gateway: GatewayType,
    val paymentMethod: InternalCheckoutPaymentMethodModel,
    val isForcefullyCreateCheckout: Boolean?,
)
