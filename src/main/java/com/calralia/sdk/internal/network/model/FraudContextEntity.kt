/*
 * Holds an optional session id and an optional string-to-string map, serialized as session_id and
 * radars.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FraudContextEntity(
    @SerialName("session_id") val sessionId: String? = null,
    @SerialName("radars") val radars: Map<String, String>? = null
)
