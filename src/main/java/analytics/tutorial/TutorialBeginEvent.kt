package analytics.tutorial

import aj.AnalyticsEvent

data class TutorialBeginEvent(private val params: Params): AnalyticsEvent {
    override val name = "tutorial_begin"
    /**
     * Built once at construction; keys are analytics names, and screen_name may be null.
     */
    override val parameters = params.toMap()

    data class Params(
        val action: TutorialAction,
        val stepViewed: Int,
        val screenName: String?,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "onboarding_action" to action,
            "step_viewed" to stepViewed,
            "screen_name" to screenName,
        )
    }
}
