/*
 * Recommendation length options; each SerialName equals the constant's value, so the JSON text and
 * value always match.
 */
package com.calralia.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecommendationDuration(val value: String) {
    @SerialName("few_days")
    FEW_DAYS("few_days"),

    @SerialName("week")
    WEEK("week"),

    @SerialName("two_weeks")
    TWO_WEEKS("two_weeks"),

    @SerialName("month")
    MONTH("month")
}
