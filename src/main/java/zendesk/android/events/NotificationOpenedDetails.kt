/*
 * Immutable data class holding just a conversation id, compared by value.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class NotificationOpenedDetails @InternalZendeskApi constructor(
    val conversationId: String
)
