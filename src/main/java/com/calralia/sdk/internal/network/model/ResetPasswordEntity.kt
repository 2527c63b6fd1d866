/*
 * Password reset request body: the token, the new password and its confirmation, sent under
 * snake_case keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ResetPasswordEntity(
    val token: String,
    @SerialName("new_password")
    val newPassword: String,
    @SerialName("password_confirmation")
    val passwordConfirmation: String,
)
