/*
 * Decodes a payment completion, mapping the id key to orderId; a missing id leaves it null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentCompleteEntity(
    @SerialName("id") val orderId: Int? = null
)
