/*
 * Registration request body; multiword fields are renamed to snake_case JSON keys through
 * SerialName.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The channel field defaults to android unless the caller passes a value, and
 * kotlinx.serialization writes that default only if the Json instance enables encodeDefaults.
 */
@Serializable
internal data class RegisterBody(
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String?,
    @SerialName("is_newsletter") val isNewsletter: Boolean,
    val email: String,
    val password: String,
    @SerialName("password_confirmation") val passwordConfirmation: String,
    val voucher: String,
    val channel: String? = "android"
)
