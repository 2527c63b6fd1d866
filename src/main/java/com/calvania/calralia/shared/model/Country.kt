/*
 * A Parcelable country record filled by Gson, with package_count mapped to packageCount; slug and
 * title may be null, but image may not.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    @SerializedName("id") val id: Int,
    @SerializedName("slug") val slug: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: Image,
    @SerializedName("package_count") val packageCount: Int
): Parcelable
