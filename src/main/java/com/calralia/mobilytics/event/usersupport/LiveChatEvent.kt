/*
 * Reports a live_chat event whose only parameter, chat_action, comes from the chosen Action.
 */
package com.calralia.mobilytics.event.usersupport

import androidx.annotation.Keep
import com.calralia.mobilytics.event.Event

data class LiveChatEvent(val action: Action) : Event {

    override val eventId = "live_chat"
    override val parameters: Map<String, Any> = action.toMap()

    @Keep
    enum class Action(val value: String) {
        START("start"),
        CLOSE("close");

        // Puts the plain string value in the map, so START yields chat_action to start.
        fun toMap(): Map<String, Any> = mapOf(
            "chat_action" to value,
        )

        override fun toString() = value
    }
}
