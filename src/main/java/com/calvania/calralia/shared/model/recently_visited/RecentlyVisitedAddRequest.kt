/*
 * Parcelable request body that names one item by its integer id and RecentlyType, under the Gson
 * keys "id" and "type".
 */
package com.calvania.calralia.shared.model.recently_visited

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentlyVisitedAddRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: RecentlyType,
) : Parcelable
