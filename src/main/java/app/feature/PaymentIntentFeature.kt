/*
 * Pairs a checkout identifier with a payment intent request as one value.
 */
package app.feature

import com.calralia.sdk.model.CheckoutId
import com.calralia.sdk.model.PaymentIntentRequest

data class PaymentIntentFeature(
    val checkoutId: CheckoutId,
    val request: PaymentIntentRequest
)
