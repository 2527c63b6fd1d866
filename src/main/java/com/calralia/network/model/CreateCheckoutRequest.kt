/*
 * Request body with optional package and SIM ids, both null by default, sent under snake_case
 * keys.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCheckoutRequest(
    @SerialName("package_id")
    val packageId: Int? = null,
    @SerialName("sim_id")
    val simId: Int? = null,
)
