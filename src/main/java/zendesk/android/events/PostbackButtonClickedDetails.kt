/*
 * Immutable data class pairing a conversation id with an action name string.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class PostbackButtonClickedDetails @InternalZendeskApi constructor(
    val conversationId: String,
    val actionName: String
)
