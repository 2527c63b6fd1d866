/*
 * Serializable list of supported documents, plus issuer details in a map keyed by string.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportedDocuments(
    @SerialName("docs") val docs: List<SupportedDocument>,
    @SerialName("issuers") val issuers: Map<String, DocumentIssuer>
)
