/*
 * Holds a destination record decoded from JSON, with its image and carrier networks.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Absent networks decode to an empty list.
 */
@Serializable
internal data class UniversalSimAssetDestinationEntity(
    val id: Int,
    val code: String,
    val slug: String,
    val title: String,
    val image: ImageEntity,
    val illustration: ImageEntity? = null,
    val networks: List<UniversalSimDestinationCarriersEntity> = emptyList(),
)
