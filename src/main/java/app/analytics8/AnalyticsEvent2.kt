package app.analytics8

data class AnalyticsEvent2(
    val eventName: AnalyticsEvent,
    val data: Map<String, Any?> = emptyMap(),
) {
    /**
     * Output is labelled EventCategory rather than with this class's name.
     */
    override fun toString(): String = "EventCategory(eventName=$eventName, data=$data)"
}
