/*
 * Immutable data class pairing an Int proactive message id with a String campaign id.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class ProactiveMessageClickedDetails @InternalZendeskApi constructor(
    val proactiveMessageId: Int,
    val campaignId: String
)
