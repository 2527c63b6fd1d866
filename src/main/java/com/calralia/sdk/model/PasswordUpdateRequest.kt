/*
 * Immutable value whose current password defaults to null so callers may omit it, while both
 * new-password fields are required.
 */
package com.calralia.sdk.model

data class PasswordUpdateRequest(
    val currentPassword: String? = null,
    val newPassword: String,
    val passwordConfirmation: String
)
