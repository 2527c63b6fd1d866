/*
 * Wraps a required data array and decodes each element as a GatewayEntity.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class GatewayResponseEntity(
    val data: List<GatewayEntity>,
)
