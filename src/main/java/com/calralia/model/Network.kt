package com.calralia.model

import kotlinx.serialization.Serializable
import state.ErrorState

/**
 * Existing comment covers findNetworkType; status is a bare flag and serviceType is matched
 * exactly against ErrorState types.
 */
@Serializable
data class Network(
    val network: String,
    val serviceType: String,
    val status: Boolean,
) {
    // Entry whose type matches serviceType, or null when none does.
    fun findNetworkType() = ErrorState.entries.firstOrNull { it.type == serviceType }
}
