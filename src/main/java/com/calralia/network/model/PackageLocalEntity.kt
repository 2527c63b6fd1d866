/*
 * Holds a titled package group with an image and an optional slug in two serializable variants,
 * Legacy and Multicurrency, which differ only in the type of package entry they list.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
sealed class PackageLocalEntity {
    @Serializable
    class Legacy(
        val id: Int,
        val title: String,
        val image: ImageEntity,
        val slug: String?,
        val packages: List<PackageEntity.Legacy>,
    ) : PackageLocalEntity()

    @Serializable
    class Multicurrency(
        val id: Int,
        val title: String,
        val image: ImageEntity,
        val slug: String?,
        val packages: List<PackageEntity.Multicurrency>,
    ) : PackageLocalEntity()
}
