/*
 * Renewal status values, decoded from the lowercase JSON strings enabled, disabled and expired.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RenewalStatusEntity {
    @SerialName("enabled")
    ENABLED,

    @SerialName("disabled")
    DISABLED,

    @SerialName("expired")
    EXPIRED
}
