/*
 * Defines the analytics event for opening a message's detail screen, turning Params into a map
 * under three snake_case keys.
 */
package com.calralia.mobilytics.event.appinbox

import com.calralia.mobilytics.event.Event

/**
 * When user views an individual message (detail screen)
 */
data class AppInboxMessageViewedEvent(val params: Params) : Event {
    override val eventId: String = "app_inbox_message_viewed"
    /**
     * Computed once at construction from params; every value comes from a non-null String field.
     */
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val messageCategory: String,
        val context: String,
        val campaignId: String
    ) {
        fun toMap(): Map<String, Any?> {
            // Each value is passed through unchanged, so an empty string is reported as it is.
            return mapOf(
                "message_category" to messageCategory,
                "context" to context,
                "campaign_id" to campaignId
            )
        }
    }
}
