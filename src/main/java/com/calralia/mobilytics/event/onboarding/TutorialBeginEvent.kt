/*
 * Event tutorial_begin, whose Params become a three-entry parameters map once, when the event is
 * built.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

data class TutorialBeginEvent(
    val params: Params
) : Event {
    override val eventId: String = "tutorial_begin"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val action: TutorialAction,
        val stepViewed: Int = 0,
        val screenName: String? = null
    ) {
        // onboarding_action holds the TutorialAction object itself, whose toString is its
        // lowercase value; screen_name may be null, and step_viewed defaults to 0.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "onboarding_action" to action,
                "step_viewed" to stepViewed,
                "screen_name" to screenName
            )
        }
    }
}
