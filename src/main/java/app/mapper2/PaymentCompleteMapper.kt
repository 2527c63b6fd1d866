/*
 * Wraps the completed payment's order id from the network entity into the SDK model.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.PaymentCompleteEntity
import com.calralia.sdk.model.PaymentComplete

internal fun PaymentCompleteEntity.toPaymentComplete(): PaymentComplete = PaymentComplete(
    orderId = orderId
)
