/*
 * Serializable carrier record pairing a network name with its service type, decoded from
 * snake_case JSON keys.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UniversalSimCarrierEntity(
    val network: String,
    @SerialName("service_type") val serviceType: String,
)
