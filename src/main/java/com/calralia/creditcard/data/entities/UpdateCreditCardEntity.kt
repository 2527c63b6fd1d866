/*
 * Models a credit card update as optional, nullable fields, serialized with kotlinx.serialization.
 */
package com.calralia.creditcard.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Expiry month and year stay strings, and lastFourDigits uses the JSON key last4.
 */
@Serializable
data class UpdateCreditCardEntity(
    @SerialName("name") val name: String? = null,
    @SerialName("alias") val alias: String? = null,
    @SerialName("exp_month") val expMonth: String? = null,
    @SerialName("exp_year") val expYear: String? = null,
    @SerialName("last4") val lastFourDigits: String? = null,
)
