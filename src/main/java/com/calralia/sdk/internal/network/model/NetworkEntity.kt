/*
 * Serializable network status record; only serviceType is renamed, reading and writing the key
 * service_type.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkEntity(
    val network: String,
    @SerialName("service_type")
    val serviceType: String,
    val status: Boolean,
)
