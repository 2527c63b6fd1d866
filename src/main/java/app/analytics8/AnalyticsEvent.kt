/*
 * An event name with its parameters (none by default), printed under the label EventCategory.
 */
package app.analytics8

data class AnalyticsEvent(
    val event: EventName,
    val params: Map<String, Any?> = emptyMap(),
) {
    override fun toString(): String = "EventCategory(event=$event, params=$params)"
}
