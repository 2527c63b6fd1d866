/*
 * Serializable model of one freemium country, where slug and title may be null and the JSON key
 * package_id fills packageId.
 */
package com.calralia.freemium.data.entities

import com.calralia.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FreemiumCountryEntity(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: ImageEntity,
    @SerialName("package_id") val packageId: Int
)
