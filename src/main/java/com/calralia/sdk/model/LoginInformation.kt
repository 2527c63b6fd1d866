/*
 * Login result: access and refresh tokens, Instant expiry, user, first-login flag, and optional
 * voucher and reward.
 */
package com.calralia.sdk.model

import kotlinx.datetime.Instant

data class LoginInformation(
    val token: AccessToken,
    val refreshToken: AccessToken,
    val expires: Instant,
    val user: User,
    val isFirstLogin: Boolean,
    val voucher: Voucher?,
    val reward: Reward?,
)
