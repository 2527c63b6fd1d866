/*
 * Wraps a serialized response whose data field lists SimItemEntity.WithoutUsage items.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SimListingResponseEntity(
    val data: List<SimItemEntity.WithoutUsage>,
)
