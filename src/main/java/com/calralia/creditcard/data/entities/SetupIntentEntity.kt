package com.calralia.creditcard.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data model representing a setup intent and its client secret.
 */
@Serializable
data class SetupIntentEntity(
    @SerialName("setup_intent_id") val setupIntentId: String? = null,
    @SerialName("client_secret") val clientSecret: String? = null
)
