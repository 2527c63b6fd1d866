/*
 * Has the same two fields as ProactiveMessageClickedDetails but is a separate type, so instances
 * of the two never compare equal.
 */
package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

data class ProactiveMessageDisplayedDetails @InternalZendeskApi constructor(
    val proactiveMessageId: Int,
    val campaignId: String
)
