/*
 * Immutable data class pairing an agent's display name, id and message source with a conversation
 * id.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class ConversationServedByAgentDetails @InternalZendeskApi constructor(
    val agentDisplayName: String,
    val agentId: String,
    val agentMessageSource: AgentMessageSource,
    val conversationId: String
)
