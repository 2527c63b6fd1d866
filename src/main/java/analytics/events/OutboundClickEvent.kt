package analytics.events

import analytics.core.AnalyticsEvent2

data class OutboundClickEvent(
    val params: Params,
): AnalyticsEvent2 {

    override val eventName = "click"
    override val parameters = params.toMap()

    data class Params(
        val clickUrl: String,
        val clickText: String? = null,
    ) {
        // An omitted clickText still yields a "click_text" entry holding null.
        fun toMap() = mapOf(
            "click_url" to clickUrl,
            "click_text" to clickText,
        )
    }
}
