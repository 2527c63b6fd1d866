package com.calralia.shared.model

import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.sdk.model.GatewayType

/**
 * PaymentIntent
 *
 * Represents the payment information on checkout entity.
 *
 *
 * @param price Price includes zenvedex.
 * @param usedZenvedex Amount used by zenvedex.
 * @param checkoutId Related checkout identifier
 * @param gateway Selected gateway type
 */
data class PaymentIntent(

    val price: Float,

    val usedZenvedex: Float? = null,

    val checkoutId: Int,

    val gateway: GatewayType,

    val paymentMethod: InternalCheckoutPaymentMethodModel,

    val isForcefullyCreateCheckout: Boolean? = false

)
