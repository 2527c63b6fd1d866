/*
 * Holds the conversation id and url when a conversation extension is displayed.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

public data class ConversationExtensionDisplayedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val url: String,
)
