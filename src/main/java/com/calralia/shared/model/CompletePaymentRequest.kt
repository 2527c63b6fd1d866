/*
 * Serializable payment-completion body: payer_id may be omitted, but alias must always be given,
 * possibly null.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletePaymentRequest(
    @SerialName("payer_id")
    val payerId: String? = null,
    val alias: String?
)
