/*
 * Pairs a network name with its service type, read from the JSON keys network and service_type.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class InstallationInstructionNetworkEntity(
    @SerialName("network")
    val networkName: String,
    @SerialName("service_type")
    val serviceType: String,
)
