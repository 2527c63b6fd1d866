package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Metadata defining Zendesk support conversation fields and tags.
 */
@Serializable
data class ZendeskMetadata(
    /**
     * Map of Zendesk conversation fields (conversationFields).
     */
    val conversationFields: Map<String, String>,

    /**
     * List of Zendesk conversation tags (conversationTags).
     */
    val conversationTags: List<String>
)
