/*
 * Holds one gateway as decoded from JSON: the numeric "id" key fills rawId, and the optional
 * display fields default to null when absent.
 */
package com.calralia.checkout.data.entities

import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GatewayEntity(
    @SerialName(value = "id") val rawId: Int,
    val title: String? = null,
    val image: ImageEntity? = null,
    @SerialName(value = "dark_image") val darkImage: ImageEntity? = null,
    val alias: String? = null
) {
    /**
     * Has no backing field, so it is recomputed from rawId on each access and left out of
     * serialization.
     */
    val gatewayType: GatewayType get() = GatewayType.fromValue(rawId)
}
