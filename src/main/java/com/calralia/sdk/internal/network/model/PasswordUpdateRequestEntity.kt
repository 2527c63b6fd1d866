/*
 * Carries a password change request; password defaults to null, while newPassword and
 * passwordConfirmation map to new_password and password_confirmation.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PasswordUpdateRequestEntity(
    val password: String? = null,
    @SerialName("new_password") val newPassword: String,
    @SerialName("password_confirmation") val passwordConfirmation: String
)
