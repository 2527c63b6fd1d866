package app.analytics6

import analytics.AnalyticsEvent

data class ScreenViewEvent(private val screenName: AppScreen):AnalyticsEvent{

    override val eventName: String = "screen_view"
    /**
     * screenName goes in as an AppScreen object, not a converted string.
     */
    override val parameters: Map<String, Any> = mapOf("screen_name" to screenName)
}
