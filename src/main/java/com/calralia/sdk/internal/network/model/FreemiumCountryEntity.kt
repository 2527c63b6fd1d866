/*
 * Serializable country item: slug and title accept JSON null, image is a required nested object,
 * and packageId maps to package_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FreemiumCountryEntity(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: ImageEntity,
    @SerialName("package_id") val packageId: Int,
)
