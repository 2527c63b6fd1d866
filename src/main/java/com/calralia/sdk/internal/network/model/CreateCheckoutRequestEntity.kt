/*
 * Serializable pair of package and SIM ids, written under the snake_case keys package_id and
 * sim_id.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CreateCheckoutRequestEntity (
    @SerialName("package_id") val packageId: Int,
    @SerialName("sim_id") val simId: Int
)
