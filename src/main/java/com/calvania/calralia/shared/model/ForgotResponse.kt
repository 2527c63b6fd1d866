package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null in Kotlin, but Gson can still leave one null if the key is missing.
 */
data class ForgotResponse(
        @SerializedName("swal") val swal: Int,
        @SerializedName("code") val code: String,
        @SerializedName("title") val title: String,
                @SerializedName("message") val message: String
)
