/*
 * Builds the feedback_modal event: a Params holder of the chosen Action and the entered rating is
 * flattened into the parameter map once, when the event is constructed.
 */
package com.calralia.mobilytics.event.usersupport

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

data class FeedbackEvent(
    val params: Params
) : Event {

    override val eventId = "feedback_modal"
    override val parameters: Map<String, Any> = params.toMap()

    data class Params @JvmOverloads constructor(
        val feedbackAction: Action,
        val ratingEntered: Int = 0
    ) {
        fun toMap(): Map<String, Any> = mapOf(
            "feedback_action" to feedbackAction,
            "rating_entered" to ratingEntered,
        )
    }

    @Keep
    enum class Action(val value: String) {
        START("start"),
        CLOSE("close");

        override fun toString() = value
    }
}
