/*
 * Returns the conversation with the given status that has the latest lastUpdatedAt, or null when
 * no conversation has that status.
 */
package zendesk.messaging.android.internal.extension

import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationStatus

const val TEN_FIRST_TOP_CONVERSATIONS = 10
internal fun List<Conversation>.latestUpdatedTopConversation(status: ConversationStatus): Conversation? {
    return filter { it.status == status }
        .sortedByDescending { it.lastUpdatedAt }
        .take(TEN_FIRST_TOP_CONVERSATIONS)
        .firstOrNull()
}
