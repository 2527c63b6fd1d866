/*
 * Pairs the order list from data with the paging cursors from meta.
 */
package com.calvania.calralia.shared.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * orderRowData has no key name and stays mutable after parsing.
 */
@Parcelize
data class OrdersResponse(
    @SerializedName("data") val data: List<OrderModel>?,
    @SerializedName("meta") val metaDataModel: OrdersMetaDataModel,
    var orderRowData: List<OrderRowData>? = null
) : Parcelable
