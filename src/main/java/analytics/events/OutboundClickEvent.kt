/*
 * Builds the event with id click from a URL and optional link text. Missing text is still sent as
 * a null click_text entry.
 */
package analytics.events

import com.calralia.mobilytics.event.Event

data class OutboundClickEvent(
    val params: Params,
): Event {

    override val eventId = "click"
    override val parameters = params.toMap()

    data class Params(
        val clickUrl: String,
        val clickText: String? = null,
    ) {
        fun toMap() = mapOf(
            "click_url" to clickUrl,
            "click_text" to clickText,
        )
    }
}
