/*
 * Internal wrapper for one page of destination assets plus optional pagination metadata.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * A missing data key decodes to an empty list and a missing meta key to null.
 */
@Serializable
internal data class UniversalSimDestinationAssetsPaginatedEntity(
    val data: List<UniversalSimDestinationAssetEntity> = emptyList(),
    val meta: PaginationMetaEntity? = null,
)
