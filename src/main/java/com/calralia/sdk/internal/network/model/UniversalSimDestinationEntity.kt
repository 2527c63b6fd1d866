/*
 * Decodes a destination with its universal SIM, assets and carrier networks from JSON, reading two
 * snake_case keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Illustration and networks may be absent, decoding as null and an empty list, while assets has no
 * default.
 */
@Serializable
data class UniversalSimDestinationEntity(
    val id: Int,
    val code: String?,
    val slug: String,
    val title: String,
    val image: ImageEntity,
    val illustration: ImageEntity? = null,
    @SerialName("universal_sim") val universalSim: UniversalSimEntity,
    @SerialName("has_used_assets") val hasUsedAssets: Boolean,
    val assets: List<UniversalSimDestinationAssetEntity>,
    val networks: List<UniversalSimDestinationCarriersEntity> = emptyList()
)
