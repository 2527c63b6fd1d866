/*
 * Gson maps snake_case JSON keys onto the fields, for example full_name onto fullName.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

/**
 * Only lastName and iccid may be null; every other field needs a value.
 */
data class Contact(
    @SerializedName("full_name") val fullName: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("gsm") val gsm: String,
    @SerializedName("email") val email: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("content") val content: String,
    @SerializedName("iccid") val iccid: String?
)
