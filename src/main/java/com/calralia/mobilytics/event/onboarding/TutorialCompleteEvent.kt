/*
 * Event tutorial_complete; its Params become the parameters map once, when the event is built.
 */
package com.calralia.mobilytics.event.onboarding

import com.calralia.mobilytics.event.Event

data class TutorialCompleteEvent(
    val params: Params
) : Event {
    override val eventId: String = "tutorial_complete"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val action: TutorialAction,
        val stepViewed: Int = 0,
        val screenName: String? = null
    ) {
        // For example, Params(TutorialAction.CLOSE) maps to onboarding_action CLOSE (toString
        // close), step_viewed 0 and screen_name null; the null entry is kept in the map.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "onboarding_action" to action,
                "step_viewed" to stepViewed,
                "screen_name" to screenName
            )
        }
    }
}
