/*
 * Pairs a token with an IP string as a serializable SSO auth request; neither field may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SSOAuthRequestEntity(
    val token: String,
    val ip: String
)
