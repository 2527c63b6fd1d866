/*
 * Wraps a serialized response whose data field lists SimItemEntity.WithUsage items.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SimListingWithStatusResponseEntity(
    val data: List<SimItemEntity.WithUsage>,
)
