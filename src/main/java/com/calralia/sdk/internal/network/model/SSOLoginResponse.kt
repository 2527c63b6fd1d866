/*
 * Holds the single non-null url field of a serializable SSO login response.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SSOLoginResponse(
    val url: String
)
