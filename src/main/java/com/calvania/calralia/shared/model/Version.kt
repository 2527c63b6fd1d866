/*
 * Maps a response with a message, an integer status and a gender-requirement flag, all declared
 * non-null.
 */
package com.calvania.calralia.shared.model

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int,
    @SerializedName("is_gender_required") val isGenderRequired: Boolean,
)
