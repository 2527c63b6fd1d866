/*
 * Maps the JSON key client_secret to clientSecret; decoding fails if that key is missing.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RenewalSetupIntentEntity(
    @SerialName("client_secret")
    val clientSecret: String,
)
