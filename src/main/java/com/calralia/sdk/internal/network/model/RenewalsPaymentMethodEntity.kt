/*
 * Decodes a renewal payment method from JSON; only type is required, and the other fields default
 * to null when absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RenewalsPaymentMethodEntity(
    val type: String,
    val last4: String? = null,
    @SerialName("exp_year") val expYear: String? = null,
    @SerialName("exp_month") val expMonth: String? = null,
)
