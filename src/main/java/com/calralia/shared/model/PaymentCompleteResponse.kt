package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response returned when a payment is completed.
 *
 * @param orderId Related order identifier
 */
@Serializable
data class PaymentCompleteResponse(
    @SerialName(value = "id")
    val orderId: Int? = null,
)
