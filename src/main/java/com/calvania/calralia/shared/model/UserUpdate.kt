/*
 * Carries optional profile, password and newsletter fields for Gson, and every property defaults
 * to null so callers set only the fields they need.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class UserUpdate(
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("new_password") val newPassword: String? = null,
    @SerializedName("password_confirmation") val passwordConfirmation: String? = null,
    @SerializedName("is_newsletter") val isNewsletter: Boolean? = null

)
