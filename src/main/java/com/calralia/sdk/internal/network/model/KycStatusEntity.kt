/*
 * Maps the status strings in serialized payloads to enum constants through each SerialName value.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class KycStatusEntity {
    @SerialName("pending")
    PENDING,

    @SerialName("approved")
    APPROVED,

    @SerialName("rejected")
    REJECTED,

    @SerialName("expired")
    EXPIRED,

    @SerialName("notVerified")
    NOT_VERIFIED,

    @SerialName("unknown")
    UNKNOWN,

    @SerialName("used")
    USED,

    /**
     * Matching is exact, so this one needs the upper-case spelling, unlike the others.
     */
    @SerialName("DESTINATION_ADDRESS_MISSING")
    DESTINATION_ADDRESS_MISSING
}
