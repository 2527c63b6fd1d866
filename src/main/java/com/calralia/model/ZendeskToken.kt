/*
 * Serializable pair of a Zendesk token string and its expiry as a Long.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
data class ZendeskToken(
    val token: String,
    val expiresAt: Long
)
