/*
 * Defines an Event with a fixed id. Its Params holds a step type, index and total, and toMap
 * flattens them into snake_case keys.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event

data class AfterInstallStepViewedEvent(
    val params: Params,
) : Event {
    override val eventId = "after_install_step_viewed"
    /**
     * This map is computed once at construction from params, which cannot be reassigned.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val stepType: AfterInstallStepType,
        val stepIndex: Int,
        val totalSteps: Int,
    ) {
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "step_type" to stepType.value,
                "step_index" to stepIndex,
                "total_steps" to totalSteps,
            )
        }
    }
}
