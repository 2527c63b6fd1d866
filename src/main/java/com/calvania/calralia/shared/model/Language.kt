/*
 * One language entry that can be read through Gson, kotlinx serialization and Parcelize.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * isDeviceRow defaults to false and is mutable, so a caller can flag a row after decoding.
 */
@Parcelize
@Serializable
data class Language(
    @SerializedName("id")
    val id: Int,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("english")
    val english: String,
    @SerializedName("native")
    val native: String,
    var isDeviceRow: Boolean = false,
) : Parcelable
