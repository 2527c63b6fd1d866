/*
 * Serializable set of optional package_id, order_id and destination values, each defaulting to
 * null when not given.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class KycTransactionRequestEntity(
    @SerialName("package_id")
    val packageId: Int? = null,
    @SerialName("order_id")
    val orderId: Int? = null,
    val destination: String? = null,
)
