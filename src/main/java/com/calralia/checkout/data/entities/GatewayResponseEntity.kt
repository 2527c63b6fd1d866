/*
 * Wraps the gateway list found under a response's required "data" key.
 */
package com.calralia.checkout.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class GatewayResponseEntity(
    val data: List<GatewayEntity>
)
