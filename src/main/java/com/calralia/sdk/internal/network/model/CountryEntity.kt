/*
 * Serializable country record; slug and title may be null, while image and packageCount (from
 * package_count) are required.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CountryEntity(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: ImageEntity,
    @SerialName(value = "package_count")
    val packageCount: Int
)
