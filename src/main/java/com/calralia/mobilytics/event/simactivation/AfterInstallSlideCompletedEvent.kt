/*
 * Defines an Event with a fixed id. Its parameters come from a Params that records a step type and
 * a position out of a total.
 */
package com.calralia.mobilytics.event.simactivation

import com.calralia.mobilytics.event.Event

data class AfterInstallSlideCompletedEvent(
    val params: Params,
) : Event {
    override val eventId = "after_install_slide_completed"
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
