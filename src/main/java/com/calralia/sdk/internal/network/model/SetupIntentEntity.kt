package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the setup intent details.
 *
 * @property setupIntentId The ID of the setup intent.
 * @property clientSecret The client secret key for the setup intent.
 */
@Serializable
internal data class SetupIntentEntity(
    @SerialName("setup_intent_id")
    val setupIntentId: String? = null,
    @SerialName("client_secret")
    val clientSecret: String? = null
)
