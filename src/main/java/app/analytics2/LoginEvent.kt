package app.analytics2

import analytics.AnalyticsEvent2

data class LoginEvent(
    val params: Params
) : AnalyticsEvent2 {
    override val eventName = "login"
    override val parameters = params.toMap()

    data class Params(
        val method: ScreenType,
        val status: Status
    ) {
        // Map keys are the names the analytics backend receives; renaming one splits the reported
        // data.
        fun toMap(): Map<String, Any?> = mapOf(
            "method" to method,
            "status" to status
        )
    }
}
