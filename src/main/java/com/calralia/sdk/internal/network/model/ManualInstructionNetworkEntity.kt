/*
 * Serializable pair of a network name and its service type, read from the JSON keys network and
 * service_type.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ManualInstructionNetworkEntity(
    val network: String,
    @SerialName(value = "service_type")
    val serviceType: String,
)
