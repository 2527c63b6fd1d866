/*
 * Describes a live-chat analytics event whose only parameter, chat_action, holds the chosen
 * action's lower-case string.
 */
package analytics

import com.calralia.mobilytics.event.Event

data class LiveChatEvent(
        private val action: LiveChatAction,
    ) : Event {
        override val eventId: String = "live_chat"

        override val parameters: Map<String, Any> = action.toMap()

        enum class LiveChatAction(
            val value: String,
        ) {
            START("start"),
            CLOSE("close"),
            ;

            // Puts the string value itself in the map, not the enum, so START yields chat_action
            // to "start".
            fun toMap(): Map<String, Any> = mapOf("chat_action" to value)

            override fun toString() = value
        }
    }
