package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/** Details of a conversation extension that was opened. */
public data class ConversationExtensionOpenedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val url: String,
)
