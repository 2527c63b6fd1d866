/*
 * Usage levels for recommendations; each SerialName equals the constant's value, so serialized
 * text and value match.
 */
package com.calralia.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecommendationUsage(val value: String) {
    @SerialName("light")
    LIGHT("light"),

    @SerialName("moderate")
    MODERATE("moderate"),

    @SerialName("heavy")
    HEAVY("heavy"),

    @SerialName("unlimited")
    UNLIMITED("unlimited")
}
