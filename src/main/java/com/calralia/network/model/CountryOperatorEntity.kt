/*
 * Holds an id, title and slug, plus an image, APN and networks list that may each be null,
 * serialized with kotlinx.serialization.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable
import com.calralia.sdk.internal.network.model.NetworkEntity

@Serializable
data class CountryOperatorEntity(
    val id: Int,
    val title: String,
    val image: ImageEntity?,
    val slug: String,
    val apn: String?,
    val networks: List<NetworkEntity>?,
)
