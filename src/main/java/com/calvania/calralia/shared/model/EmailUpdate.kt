/*
 * Email change request in which either field defaults to null.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class EmailUpdate(
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null
)
