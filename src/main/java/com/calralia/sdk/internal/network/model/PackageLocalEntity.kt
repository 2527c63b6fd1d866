/*
 * Serializes a titled group of PackageEntity items; without @SerialName, the property names are
 * used directly as JSON keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PackageLocalEntity(
    val id: Int,
    val title: String,
    val image: ImageEntity,
    val slug: String?,
    val packages: List<PackageEntity>
)
