/*
 * Holds a decoded access token and refresh token, plus the integer lifetime read from expiresIn.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenInformationEntity(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
)
