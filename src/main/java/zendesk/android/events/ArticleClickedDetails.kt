package zendesk.android.events

import zendesk.core.android.internal.InternalZendeskApi

/**
 * Details of a clicked article.
 */
public data class ArticleClickedDetails @InternalZendeskApi constructor(
    val articleId: Long,
    val articleTitle: String,
)
