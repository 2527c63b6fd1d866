/*
 * Parcelable wrapper that sends many add requests together; Gson writes the list under the
 * single-letter key "d".
 */
package com.calvania.calralia.shared.model.recently_visited

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecentlyVisitedBulkRequest(
    @SerializedName("d")
    val recentlyVisitedAddRequestList: List<RecentlyVisitedAddRequest>,
) : Parcelable
