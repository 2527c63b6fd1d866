/*
 * Serializable network record whose raw service type maps to a generation on demand.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Network(
    val network: String,
    val rawServiceType: String,
    val status: Boolean,
    val image: Image? = null,
) : java.io.Serializable {
    fun findServiceType(): NetworkGeneration? {
        // Exact, case-sensitive match; null if no entry matches.
        return NetworkGeneration.entries.firstOrNull { it.type == rawServiceType }
    }
}
