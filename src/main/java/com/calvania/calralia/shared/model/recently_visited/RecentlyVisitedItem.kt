/*
 * Parcelable Gson model of one recently visited entry. Every field is nullable, so Gson leaves a
 * missing key as null rather than failing.
 */
package com.calvania.calralia.shared.model.recently_visited

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.calvania.calralia.shared.model.Image
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentlyVisitedItem(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("type")
    val type: RecentlyType?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("image")
    val image: Image?,
) : Parcelable
