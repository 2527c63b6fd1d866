/*
 * Describes a registration payload for kotlinx.serialization; @SerialName maps four properties to
 * snake_case keys, and channel falls back to "android" when not given.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Register(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String?,
    @SerialName("is_newsletter") val isNewsletter: Boolean,
    val email: String,
    val password: String,
    @SerialName("password_confirmation") val passwordConfirmation: String,
    val voucher: String,
    val channel: String? = "android"
)
