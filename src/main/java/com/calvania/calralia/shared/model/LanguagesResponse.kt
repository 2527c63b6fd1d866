/*
 * Parcelable response wrapper whose data Gson fills from the data key, leaving it null when
 * absent.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguagesResponse(
    @SerializedName("data")
    val data: List<Language>?,
) : Parcelable
