/*
 * Serializable token paired with its expiry time, stored as a Long.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ZendeskToken(
    val token: String,
    val expiresAt: Long
)
