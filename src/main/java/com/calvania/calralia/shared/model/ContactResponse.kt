/*
 * Gson fills four non-null fields from the JSON keys swal, code, title and message.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class ContactResponse(
    @SerializedName("swal") val swal: Int,
    @SerializedName("code") val code: String,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String
)
