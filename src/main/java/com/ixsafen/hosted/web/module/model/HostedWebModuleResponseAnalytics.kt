/*
 * Models a serializable analytics payload: one event plus optional string-to-string properties,
 * using kotlinx.serialization.
 */
package com.ixsafen.hosted.web.module.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class HostedWebModuleResponseAnalytics(
    @SerialName("event") val event: Event,
    @SerialName("properties") val properties: Map<String, String>?,
) {
    /**
     * JSON keys eventName and eventType map to name and type.
     */
    @Serializable
    data class Event(
        @SerialName("eventName") val name: String,
        @SerialName("eventType") val type: String,
    )
}
