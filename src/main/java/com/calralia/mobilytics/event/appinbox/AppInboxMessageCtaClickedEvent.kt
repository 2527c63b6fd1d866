/*
 * Defines the analytics event for a tap on a message's call-to-action; its Params supply the
 * category and campaign values under snake_case keys.
 */
package com.calralia.mobilytics.event.appinbox

import com.calralia.mobilytics.event.Event

/**
 * When user clicks a CTA in a specific message
 */
data class AppInboxMessageCtaClickedEvent(val params: Params) : Event {
    override val eventId: String = "app_inbox_message_cta_clicked"
    /**
     * Built once at construction from params, so it stays fixed for this event instance.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val messageCategory: String,
        val campaignId: String
    ) {
        fun toMap(): Map<String, Any> {
            return mapOf(
                "message_category" to messageCategory,
                "campaign_id" to campaignId
            )
        }
    }
}
