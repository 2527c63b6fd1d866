/*
 * Holds the token, refresh token and Instant expiry that LoginInformation also carries, without
 * user data.
 */
package com.calralia.sdk.model

import kotlinx.datetime.Instant

data class TokenInformation(
    val token: AccessToken,
    val refreshToken: AccessToken,
    val expires: Instant
)
