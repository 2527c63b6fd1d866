package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/** Details of a conversation when an agent is assigned. */
public data class ConversationAgentAssignedDetails @InternalZendeskApi constructor(
    val conversationId: String,
)
