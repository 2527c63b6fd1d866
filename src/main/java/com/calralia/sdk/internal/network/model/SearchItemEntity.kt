/*
 * Describes one search hit, mapping snake_case JSON keys onto camelCase properties.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, the fields that have defaults may be left out of the JSON, while id,
 * slug, title and image must be present; the last three may be null.
 */
@Serializable
internal data class SearchItemEntity(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: ImageEntity?,
    @SerialName("package_count")
    val packageCount: Int? = null,
    @SerialName("package_id")
    val packageID: Int? = null,
    @SerialName("gradient_start")
    val gradientStart: String? = null,
    @SerialName("gradient_end")
    val gradientEnd: String? = null,
    val style: String? = null
)
