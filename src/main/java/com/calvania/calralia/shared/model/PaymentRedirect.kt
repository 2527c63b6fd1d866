/*
 * Holds a payment redirect's type and url, read by Gson from JSON keys of the same names.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class PaymentRedirect(
        @SerializedName("type")
        val type: String,
        @SerializedName("url")
        val url: String
)
