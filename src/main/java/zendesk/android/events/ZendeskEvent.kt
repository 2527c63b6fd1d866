package zendesk.android.events

import java.util.UUID
import m31.c_2
import zendesk.core.android.internal.InternalZendeskApi

/**
 * Events related to the [ZendeskMessaging].
 */
public sealed class ZendeskEvent {

    /**
     * User tapped one of the articles suggested by the article search within the banner.
     *
     * @param data The data associated with the tap event, available only for internal use.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ArticleBrowserClicked
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ArticleBrowserClickedDetails
    ) : ZendeskEvent()

    /**
     * Event when a user interacts with an article by either opening a ZD help center article in
     * Android browser or viewing it in the messenger.
     *
     * @param data The data associated with the tap event, available only for internal use.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ArticleClicked
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ArticleClickedDetails
    ) : ZendeskEvent()

    /**
     * User failed to authenticate with the messaging service. The specific error can be found in
     * [error].
     *
     * @param error A [Throwable] which contains information about the specific authentication error
     * that occurred.
     */
    public data class AuthenticationFailed(val error: Throwable) : ZendeskEvent()

    /**
     * The connection status of the Messaging SDK was updated.
     */
    public data class ConnectionStatusChanged(
        val connectionStatus: ConnectionStatus
    ) : ZendeskEvent()

    /**
     * User started a new conversation. The conversation ID is available in [conversationId].
     *
     * @param conversationId The unique identifier of the conversation.
     */
    public data class ConversationAdded(val conversationId: String) : ZendeskEvent()

    /**
     * An agent was assigned to a conversation.
     *
     * @param data The data associated with the conversation agent assigned event.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationAgentAssigned
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ConversationAgentAssignedDetails
    ) : ZendeskEvent()

    /**
     * Event when the conversation extension has been displayed.
     *
     * @param data The data associated with the conversation extension displayed event.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationExtensionDisplayed
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ConversationExtensionDisplayedDetails
    ) : ZendeskEvent()

    /**
     * Event when the conversation extension has been opened by user action such as clicking,
     * tapping etc.
     *
     * @param data The data associated with the conversation extension opened event.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationExtensionOpened
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ConversationExtensionOpenedDetails
    ) : ZendeskEvent()

    /**
     * User opened a conversation. The conversation ID, if known, is available in [conversationId].
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param conversationId The unique identifier of the conversation, or null if it is not
     * available.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationOpened(
        public val id: String = UUID.randomUUID().toString(),
        public val conversationId: String?,
        public val timestamp: Long
    ) : ZendeskEvent()

    /**
     * User interacted with an agent in a conversation.
     *
     * @param data The data associated with the conversation served by agent event.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationServedByAgent
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ConversationServedByAgentDetails
    ) : ZendeskEvent()

    /**
     * User started a new conversation. The conversation ID is available in [conversationId].
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param conversationId The unique identifier of the conversation.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationStarted(
        public val id: String = UUID.randomUUID().toString(),
        public val conversationId: String,
        public val timestamp: Long
    ) : ZendeskEvent()

    /**
     * User requested a conversation with an agent.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param data The data associated with the conversation with agent requested event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class ConversationWithAgentRequested
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ConversationWithAgentRequestedDetails
    ) : ZendeskEvent()

    /**
     * One or more fields failed validation. Properties about which field(s) failed validation
     * are available in [errors].
     *
     * @param errors A list of [Throwable] that gives details of the field(s) that
     * failed validation.
     */
    public data class FieldValidationFailed(val errors: List<Throwable>) : ZendeskEvent()

    /**
     * A message has been displayed in the Messaging SDK.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param conversationId The unique identifier of the conversation.
     * @param messages The list of messages that were displayed.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class MessagesShown(
        public val id: String = UUID.randomUUID().toString(),
        public val conversationId: String,
        public val timestamp: Long,
        public val messages: List<ZendeskMessage>
    ) : ZendeskEvent()

    /**
     * Messaging view closed event.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class MessagingClosed
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long
    ) : ZendeskEvent()

    /**
     * Messaging view opened event.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     */
    public data class MessagingOpened
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long
    ) : ZendeskEvent()

    /**
     * The new conversation button was clicked.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the button is clicked.
     * @param data Can contain additional information about the event.
     */
    public data class NewConversationButtonClicked
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: NewConversationButtonClickedDetails
    ) : ZendeskEvent()

    /**
     * A notification is displayed to the user.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     * @param data The data associated with the displayed event.
     */
    public data class NotificationDisplayed
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: NotificationDisplayedDetails
    ) : ZendeskEvent()

    /**
     * Notification is opened.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     * @param data The data associated with the opened event.
     */
    public data class NotificationOpened
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: NotificationOpenedDetails
    ) : ZendeskEvent()

    /**
     * User tapped one of the bot's postback action buttons in the conversation.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     * @param data The data associated with the postback button click event.
     */
    public data class PostbackButtonClicked
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: PostbackButtonClickedDetails
    ) : ZendeskEvent()

    /**
     * Event when a user interacts with the proactive message system by clicking on it.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the message is clicked.
     * @param data The data associated with the proactive message clicked event.
     */
    public data class ProactiveMessageClicked
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ProactiveMessageClickedDetails
    ) : ZendeskEvent()

    /**
     * Event when a proactive message is displayed to the user.
     *
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     * @param data The data associated with the proactive message displayed event.
     */
    public data class ProactiveMessageDisplayed
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ProactiveMessageDisplayedDetails
    ) : ZendeskEvent()

    /**
     * User failed to send a message. The cause of the failure is available in [cause].
     *
     * @param cause The cause of the failure.
     */
    public data class SendMessageFailed(public val cause: Throwable) : ZendeskEvent()

    /**
     * The unread message count in the associated conversation has changed.
     *
     * @param data The data associated with the unread message count change.
     * @param id A unique and auto-generated identifier for the event.
     * @param timestamp The timestamp of when the event occurred.
     * @param currentUnreadCount The unread message count in the associated conversation.
     */
    public data class UnreadMessageCountChanged
    @InternalZendeskApi
    public constructor(
        public val id: String = UUID.randomUUID().toString(),
        public val timestamp: Long,
        public val data: ConversationUnreadCountChange,
        @property:c_2
        public val currentUnreadCount: Int
    ) : ZendeskEvent()
}
