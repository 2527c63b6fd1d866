/*
 * Builds the "cta_click" event: callers fill Params, and the event pairs that fixed id with Params
 * flattened into a map keyed by parameter name.
 */
package com.calralia.mobilytics.event.click

import com.calralia.mobilytics.event.Event

data class CtaClickEvent(
    val params: Params,
) : Event {
    override val eventId: String = "cta_click"
    /**
     * Built once when the event is created; null optional fields stay in the map as null entries
     * instead of being dropped.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params @JvmOverloads constructor(
        val clickId: String,
        val clickText: String? = null,
        val clickUrl: String? = null,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "click_text" to clickText,
            "click_id" to clickId,
            "click_url" to clickUrl,
        )
    }
}
