/*
 * Request body whose payerId defaults to null, while alias must always be passed explicitly.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompletePaymentRequestEntity(
    @SerialName(value = "payer_id")
    val payerId: String? = null,
    val alias: String?
)
