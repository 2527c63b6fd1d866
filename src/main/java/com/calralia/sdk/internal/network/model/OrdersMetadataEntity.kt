/*
 * Holds the previous_cursor and next_cursor strings decoded from JSON; either one is null when its
 * key is absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrdersMetadataEntity(
    @SerialName("previous_cursor")
    val previousCursor: String? = null,
    @SerialName("next_cursor")
    val nextCursor: String? = null
)
