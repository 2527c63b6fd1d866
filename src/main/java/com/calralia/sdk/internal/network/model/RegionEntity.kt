/*
 * Region model decoded by kotlinx.serialization; every field except image has a default, so those
 * keys may be absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RegionEntity(
    val id: Int? = null,
    val slug: String? = "",
    val order: Int? = null,
    val title: String? = "",
    val image: ImageEntity?
)
