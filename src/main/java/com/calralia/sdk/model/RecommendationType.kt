/*
 * Recommendation scope options whose JSON names equal their value strings: countries or regions.
 */
package com.calralia.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecommendationType(val value: String) {
    @SerialName("countries")
    COUNTRIES("countries"),

    @SerialName("regions")
    REGIONS("regions")
}
