/*
 * Decoded JSON payload pairing a token with its expiry, read from "expires_at".
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either key is absent.
 */
@Serializable
internal class ZendeskTokenEntity(
    val token: String,
    @SerialName("expires_at") val expiresAt: Long
)
