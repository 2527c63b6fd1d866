/*
 * Holds one gateway record from JSON; only id is required, while title, image, dark_image and
 * alias become null when absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GatewayEntity(
    @SerialName("id") val rawId: Int,
    @SerialName("title") val title: String? = null,
    @SerialName("image") val image: ImageEntity? = null,
    @SerialName("dark_image") val darkImage: ImageEntity? = null,
    @SerialName("alias") val alias: String? = null,
)
