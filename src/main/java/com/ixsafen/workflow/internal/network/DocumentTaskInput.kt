/*
 * A serializable holder for an optional country and document type, both defaulting to null and
 * mapped to snake_case keys.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DocumentTaskInput(
    @SerialName("preferred_user_country") val preferredUserCountry: String? = null,
    @SerialName("preferred_user_document_type") val preferredUserDocumentType: String? = null,
)
