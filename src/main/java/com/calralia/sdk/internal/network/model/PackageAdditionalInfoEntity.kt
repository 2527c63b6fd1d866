/*
 * Serializable model holding a package's additional info as a list of sections.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PackageAdditionalInfoEntity(
    val sections: List<PackageAdditionalInfoSectionEntity>,
)
