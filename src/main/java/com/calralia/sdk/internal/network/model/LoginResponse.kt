/*
 * Models the login reply with tokens, the user and optional voucher and reward.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent expiresIn becomes 604800; absent is_first_login becomes true.
 */
@Serializable
internal data class LoginResponse(
    val token: String,
    val refreshToken: String?,
    val expiresIn: Int? = 604800,
    val user: UserEntity,
    @SerialName("is_first_login") val isFirstLogin: Boolean = true,
    val voucher: VoucherEntity?,
    val reward: RewardEntity?,
)
