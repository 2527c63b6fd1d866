package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Both fields are required and non-null, so decoding fails if either key is absent.
 */
@Serializable
/**
 * Data class to hold the login credentials.
 *
 * @property email The email address of the user.
 * @property password The password of the user.
 */
data class LoginBody(
    val email: String,
    val password: String,
)
