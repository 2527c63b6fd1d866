/*
 * Serializable country record with a nested ImageEntity and nullable slug and title; id, image and
 * package_count have no defaults, so decoding needs them.
 */
package com.calralia.store.data.entity

import com.calralia.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryEntity(
    val id: Int,
    val slug: String?,
    val title: String?,
    val image: ImageEntity,
    @SerialName("package_count")
    val packageCount: Int
)
