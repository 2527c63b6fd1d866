/*
 * Immutable data class wrapping one NewConversationSource value, compared by value.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class NewConversationButtonClickedDetails @InternalZendeskApi constructor(
    val newConversationSource: NewConversationSource
)
