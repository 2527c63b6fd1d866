package com.calralia.sdk.model

// The new password, typed twice, for a password reset.
data class ResetPasswordRequest(
    val languageCode: String,
    val password: String,
    val confirmPassword: String,
)
