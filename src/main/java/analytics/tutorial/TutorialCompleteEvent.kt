/*
 * Builds the same parameter map as the begin event, under the tutorial_complete id. Params
 * defaults to step 0 and no screen name.
 */
package analytics.tutorial

import com.calralia.mobilytics.event.Event

data class TutorialCompleteEvent(private val params: Params) : Event {
    override val eventId = "tutorial_complete"
    override val parameters = params.toMap()

    data class Params(
        val action: TutorialAction,
        val stepViewed: Int = 0,
        val screenName: String? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "onboarding_action" to action,
            "step_viewed" to stepViewed,
            "screen_name" to screenName,
        )
    }

}
