/*
 * Wraps tutorial-start details in an analytics event; the parameters map is built once from Params
 * when the event is constructed.
 */
package analytics.tutorial

import com.calralia.mobilytics.event.Event

data class TutorialBeginEvent(private val params: Params): Event {
    override val eventId = "tutorial_begin"
    override val parameters = params.toMap()

    data class Params(
        val action: TutorialAction,
        val stepViewed: Int,
        val screenName: String?,
    ) {
        // A null screenName is kept as a null map value, not dropped.
        fun toMap(): Map<String, Any?> = mapOf(
            "onboarding_action" to action,
            "step_viewed" to stepViewed,
            "screen_name" to screenName,
        )
    }
}
