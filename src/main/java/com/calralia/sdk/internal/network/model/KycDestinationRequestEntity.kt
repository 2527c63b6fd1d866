/*
 * Holds a required destination and an optional package id, serialized under the key package_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class KycDestinationRequestEntity(
    val destination: String,
    @SerialName("package_id")
    val packageId: Int? = null,
)
