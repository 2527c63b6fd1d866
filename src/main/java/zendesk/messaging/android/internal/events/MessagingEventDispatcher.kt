/*
 * Turns ConversationKit events and messaging-screen actions into ZendeskEvent values and hands
 * each one to the dispatchEvent callback. Three kinds of ConversationKit event are forwarded as
 * soon as the class is built; the handle methods build the remaining events on request. Where an
 * event needs an id and a timestamp, the caller can pass them or take fresh defaults.
 */
package zendesk.messaging.android.internal.events

import java.time.LocalDateTime
import java.util.UUID
import zendesk.android.events.ConnectionStatus
import zendesk.android.events.ConversationUnreadCountChange
import zendesk.android.events.ZendeskEvent
import zendesk.android.events.ZendeskMessage
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.core.android.internal.toUnixTimeStamp
import zendesk.messaging.android.internal.di.MessagingScope
import zendesk.messaging.android.internal.validation.ValidationError

@MessagingScope
internal class MessagingEventDispatcher(
    private val dispatchEvent: (ZendeskEvent) -> Unit,
    conversationKit: ConversationKit
) {

    init {
        // The listener is registered once, at construction, and is never removed here. Any
        // ConversationKit event type not matched below is dropped silently by the empty else
        // branch.
        conversationKit.addEventListener { event ->
            when (event) {
                is ConversationKitEvent.ConnectionStatusChanged -> {
                    // The status is mapped by enum constant name, so both enums must keep matching
                    // names; valueOf throws IllegalArgumentException if a name has no counterpart.
                    dispatchEvent(
                        ZendeskEvent.ConnectionStatusChanged(
                            ConnectionStatus.valueOf(event.connectionStatus.name)
                        )
                    )
                }
                is ConversationKitEvent.SendMessageFailed -> {
                    dispatchEvent(ZendeskEvent.SendMessageFailed(event.cause))
                }

                is ConversationKitEvent.ConversationAddedSuccess -> {
                    dispatchEvent(ZendeskEvent.ConversationAdded(conversationId = event.conversation.id))
                }

                else -> {}
            }
        }
    }

    /**
     * Default arguments are evaluated on every call, so each event gets a new random UUID and the
     * current local time converted to a Unix timestamp. A null conversationId is passed through
     * unchanged.
     */
    internal fun handleConversationOpenedEvent(
        conversationId: String?,
        timestamp: Long = LocalDateTime.now().toUnixTimeStamp(),
        id: String = UUID.randomUUID().toString(),
    ) = dispatchEvent(
        ZendeskEvent.ConversationOpened(
            id = id,
            conversationId = conversationId,
            timestampMillis = timestamp
        )
    )

    internal fun handleConversationStartedEvent(
        conversationId: String,
        timestamp: Long = LocalDateTime.now().toUnixTimeStamp(),
        id: String = UUID.randomUUID().toString(),
    ) = dispatchEvent(
        ZendeskEvent.ConversationStarted(
            id = id,
            conversationId = conversationId,
            timestampMillis = timestamp
        )
    )

    /**
     * Passes the validation errors through as given; an empty list still dispatches an event.
     */
    fun handleFieldValidationFailedEvent(result: List<ValidationError>) =
        dispatchEvent(ZendeskEvent.FieldValidationFailed(result))

    /**
     * id and timestamp come first but have defaults, so callers must pass conversationId and
     * messages as named arguments.
     */
    internal fun handleMessagesShownEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = LocalDateTime.now().toUnixTimeStamp(),
        conversationId: String,
        messages: List<ZendeskMessage>,
    ) = dispatchEvent(
        ZendeskEvent.MessagesShown(
            id = id,
            conversationId = conversationId,
            timestampMillis = timestamp,
            messages = messages
        )
    )

    /**
     * Only the new currentUnreadCount and the change data are forwarded; no earlier count is kept
     * or compared here.
     */
    internal fun handleUnreadMessageCountChanged(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = LocalDateTime.now().toUnixTimeStamp(),
        data: ConversationUnreadCountChange,
        currentUnreadCount: Int,
    ) = dispatchEvent(
        ZendeskEvent.UnreadMessageCountChanged(
            id = id,
            timestampMillis = timestamp,
            data = data,
            currentUnreadCount = currentUnreadCount
        )
    )
}
