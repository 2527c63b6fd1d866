/*
 * Defines an Event with a fixed id. Its parameter map is built at construction from a nested
 * Params value with the same four fields and keys as the get-connected event.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.ecommerce.LocationCoverage

data class AfterInstallNotReadyTappedEvent(
    val params: Params,
) : Event {
    override val eventId = "after_install_not_ready_tapped"
    /**
     * This map is built once from the immutable params, so it cannot drift from them afterwards.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val stepsCount: Int,
        val requiresDataRoaming: Boolean,
        val operatorType: LocationCoverage?,
        val coverage: String?,
    ) {
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "steps_count" to stepsCount,
                "requires_data_roaming" to if (requiresDataRoaming) 1 else 0,
                "operator_type" to operatorType?.value,
                "coverage" to coverage,
            )
        }
    }
}
