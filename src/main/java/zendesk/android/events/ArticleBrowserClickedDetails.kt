package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Details of an article browser click.
 */
public data class ArticleBrowserClickedDetails @InternalZendeskApi constructor(
    val url: String,
)
