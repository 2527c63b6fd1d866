/*
 * Models one supported document for kotlinx.serialization decoding.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys issuer and type map onto issuerCountry and docType.
 */
@Serializable
data class SupportedDocument(
    @SerialName("issuer") val issuerCountry: String,
    @SerialName("type") val docType: String,
    @SerialName("properties") val properties: List<DocumentProperty>
)
