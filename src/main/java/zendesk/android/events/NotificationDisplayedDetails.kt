/*
 * Immutable data class pairing a conversation id with a message-received timestamp stored as a
 * Double.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class NotificationDisplayedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val messageReceivedTimestamp: Double
)
