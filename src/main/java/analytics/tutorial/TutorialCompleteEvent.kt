package analytics.tutorial

import aj.AnalyticsEvent

data class TutorialCompleteEvent(private val params: Params) : AnalyticsEvent {
    override val name = "tutorial_complete"
    override val parameters = params.toMap()

    /**
     * Defaults let completion be logged with only an action: step_viewed 0, screen_name null.
     */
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
