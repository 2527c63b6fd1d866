/*
 * Environment is private, so only refreshToken is readable outside, but both still count in
 * equality.
 */
package app.feature

import com.calralia.sdk.model.AccessToken

data class RefreshTokenParams(
    private val environment: String,
    val refreshToken: AccessToken
)
