/*
 * Holds the pagination cursors of an orders response; either one may be absent, and a missing key
 * decodes as null.
 */
package com.calralia.orders.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrdersMetadataEntity(
    @SerialName("previous_cursor")
    val previousCursor: String? = null,
    @SerialName("next_cursor")
    val nextCursor: String? = null,
)
