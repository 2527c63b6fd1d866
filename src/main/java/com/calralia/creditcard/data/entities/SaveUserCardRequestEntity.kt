package com.calralia.creditcard.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for saving a user's card from a setup intent.
 */
@Serializable
data class SaveUserCardRequestEntity(
    @SerialName("setup_intent_id") val setupIntentId: String? = null,
    @SerialName("alias") val alias: String? = null
)
