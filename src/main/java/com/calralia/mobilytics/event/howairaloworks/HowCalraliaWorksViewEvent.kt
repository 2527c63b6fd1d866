/*
 * Event for a viewed how-it-works step; its parameters are built once from Params at construction.
 */
package com.calralia.mobilytics.event.howairaloworks

import com.calralia.mobilytics.event.Event

data class HowCalraliaWorksViewEvent(
    val params: Params
) : Event {
    override val eventId: String = "how_calralia_works_view"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val stepName: StepName,
        val source: Source
    ) {
        // Both values are enum strings, so StepName.SELECT_DURATION with Source.MY_ESIM gives
        // "select_duration" and "my_esim".
        fun toMap(): Map<String, Any> = mapOf(
            "step_name" to stepName.value,
            "source" to source.value
        )
    }
}
