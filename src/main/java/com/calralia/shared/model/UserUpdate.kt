/*
 * Serializable request body for changing a user's account settings, where every value is optional.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a caller fills in only what it changes; three keys use
 * snake_case names via SerialName.
 */
@Serializable
data class UserUpdate(
    val name: String? = null,
    val email: String? = null,
    val password: String? = null,

    @SerialName("new_password")
    val newPassword: String? = null,

    @SerialName("password_confirmation")
    val passwordConfirmation: String? = null,

    @SerialName("is_newsletter")
    val isNewsletter: Boolean? = null
)
