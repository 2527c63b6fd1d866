/*
 * Holds a deserialized login response and maps its raw integer login code to a LoginType, treating
 * any code that is not Facebook or Google as a regular login.
 */
package com.calralia.shared.model

import com.calralia.auth.data.model.VoucherEntity
import com.calralia.auth.data.model.VoucherEntitySerializer
import com.calralia.network.model.RewardEntity
import com.calralia.network.model.UserEntity
import com.calvania.calralia.shared.type.LoginType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the payload omits them, token defaults to an empty string and isFirstLogin to true.
 */
@Serializable
data class LoginEntity(
    @SerialName("user")
    val user: UserEntity,
    @SerialName("token")
    val token: String = "",
    val reward: RewardEntity?,
    @SerialName("loginType")
    val loginTypeRaw: Int?,
    val voucher: @Serializable(with = VoucherEntitySerializer::class) VoucherEntity?,
    @SerialName("is_first_login")
    val isFirstLogin: Boolean = true,

) {

    /**
     * Null or unmatched codes, such as an unknown 7, fall back to REGULAR.
     */
    fun loginType(): LoginType = when (loginTypeRaw) {
        LoginType.FACEBOOK.value -> LoginType.FACEBOOK
        LoginType.GOOGLE.value -> LoginType.GOOGLE
        else -> LoginType.REGULAR
    }
}
