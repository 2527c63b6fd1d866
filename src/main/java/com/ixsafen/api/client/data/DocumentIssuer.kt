/*
 * Serializable issuer pairing alpha2 with displayName, whose serial name is display.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentIssuer(
  @SerialName("display") val displayName: String,
  @SerialName("alpha2") val alpha2: String
)
