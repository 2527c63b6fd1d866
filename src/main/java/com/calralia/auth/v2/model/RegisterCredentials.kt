/*
 * Bundles the registration fields into one serializable value; nothing here checks that the
 * password matches its confirmation.
 */
package com.calralia.auth.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterCredentials(
    val firstName: String,
    val lastName: String,
    val news: Boolean,

    val email: String,
    val password: String,
    val passwordConfirmation: String,
    val voucher: String
)
