/*
 * Converts a quick-reply message log entry into the immutable option list that the Compose
 * quick-reply UI takes.
 */
package zendesk.messaging.android.internal.conversationscreen.compose

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.compose.android.conversation.quickreply.QuickReplyOption

internal fun MessageLogEntry.QuickReply.toQuickReplyOptionList(): ImmutableList<QuickReplyOption> {
    // Only the id and text of each reply are copied, and order is kept, so an empty replies list
    // gives an empty list.
    return replies.map { option ->
        QuickReplyOption(
            id = option.id,
            text = option.text
        )
    }.toImmutableList()
}
