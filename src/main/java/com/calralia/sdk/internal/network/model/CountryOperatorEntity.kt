/*
 * Serializable model of one country's mobile operator; image, APN and networks may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CountryOperatorEntity(
    val id: Int,
    val title: String,
    val image: ImageEntity?,
    val slug: String,
    val apn: String?,
    val networks: List<NetworkEntity>?,
)
