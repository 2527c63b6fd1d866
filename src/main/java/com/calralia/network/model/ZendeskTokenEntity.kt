/*
 * Carries a token and its expiry value, decoded from JSON.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
class ZendeskTokenEntity(
    val token: String,
    @SerialName("expires_at")
    val expiresAt: Long
)
