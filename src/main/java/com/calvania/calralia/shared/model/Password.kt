/*
 * Carries one email, which Gson maps to the JSON key "email".
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class Password(
    @SerializedName("email")
    val email: String
)
