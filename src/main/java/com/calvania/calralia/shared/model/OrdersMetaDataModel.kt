/*
 * Holds paging cursors that Gson parses from previous_cursor and next_cursor.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A missing key leaves that cursor null.
 */
@Parcelize
data class OrdersMetaDataModel(
    @SerializedName("previous_cursor") val previousCursor: Int? = null,
    @SerializedName("next_cursor") val nextCursor: Int? = null
) : Parcelable
