/*
 * Two kinds, serialized as the strings "region" and "country" instead of the constant names.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecentlyTypeEntity {
    @SerialName("region")
    REGION,

    @SerialName("country")
    COUNTRY,
}
