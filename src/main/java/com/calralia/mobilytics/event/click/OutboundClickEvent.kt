/*
 * Builds an event with the id "click" for an outbound link, where clickUrl is required and the
 * link text is optional.
 */
package com.calralia.mobilytics.event.click

import com.calralia.mobilytics.event.Event

data class OutboundClickEvent(
    val params: Params,
) : Event {
    override val eventId: String = "click"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val clickUrl: String,
        val clickText: String? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "click_url" to clickUrl,
            "click_text" to clickText,
        )
    }
}
