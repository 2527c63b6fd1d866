/*
 * Analytics event reporting a chosen support chat channel under the single key channel.
 */
package com.calralia.mobilytics.event.refund

import com.calralia.mobilytics.event.Event

data class RarChatToSupportEvent(val params: Params) : Event {
    override val eventId: String = "rar_chat_to_support"
    /**
     * Computed once at construction, so the map always mirrors the immutable params.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val channel: ChatChannel
    ) {
        fun toMap(): Map<String, Any> {
            return mapOf("channel" to channel.value)
        }
    }
}
