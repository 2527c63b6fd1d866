/*
 * Serializable request body that asks to open a refund claim on one order, with a reason.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InitiateRefundClaimRequestEntity(
    @SerialName("order_id")
    val orderId: Int,
    val reason: String,
)
