/*
 * Kinds of entries; each value serializes as "region" or "country".
 */
package com.calralia.shared.model.recentlyvisited

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecentlyType {
    @SerialName("region")
    REGION,

    @SerialName("country")
    COUNTRY
}
