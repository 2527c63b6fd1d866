/*
 * Pairs an optional email with a required verification code.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class EmailVerify(
        @SerializedName("email") val email: String?,
                @SerializedName("code") val code: String
)
