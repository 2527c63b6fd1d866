package com.calralia.mobilytics.event.appinbox

import com.calralia.mobilytics.event.Event

/**
 * Event tracked when the user opens the App Inbox screen.
 *
 * Tracks open metrics including message count, unread count, and read count.
 */
data class AppInboxOpenEvent(val params: Params) : Event {
    override val eventId: String = "app_inbox_opened"
    /**
     * The counts are sent as given; nothing here checks that unread plus read equals message
     * count.
     */
    override val parameters: Map<String, Any> = params.toMap()

    data class Params(
        val messageCount: Int,
        val unreadCount: Int,
        val readCount: Int,
    ) {
        fun toMap(): Map<String, Any> {
            // Values stay Int, so analytics receive numbers rather than strings.
            return mapOf(
                "message_count" to messageCount,
                "unread_count" to unreadCount,
                "read_count" to readCount,
            )
        }
    }
}
