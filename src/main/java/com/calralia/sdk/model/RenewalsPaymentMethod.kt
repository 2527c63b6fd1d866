/*
 * Serializable renewal payment method; every field except type may be null.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class RenewalsPaymentMethod(
    val type: String,
    val last4: String?,
    val expYear: String?,
    val expMonth: String?
)
