/*
 * Serializable package entry with id, title, image and nullable slug; price is read from the
 * min_price field.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CountryRegionPackageEntity(
    val id: Int,
    val title: String,

    @SerialName("image")
    val image: ImageEntity,

    @SerialName("slug")
    val slug: String?,

    @SerialName("min_price")
    val price: PriceEntity
)
