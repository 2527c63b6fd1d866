/*
 * Serializable body whose one required refresh token is encoded under the key refreshToken.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class RefreshTokenBody(
    val refreshToken: String
)
