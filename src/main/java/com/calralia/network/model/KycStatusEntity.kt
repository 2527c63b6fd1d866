/*
 * Verification statuses and their JSON spellings; notVerified is the only camelCase one.
 */
package com.calralia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Suppress("SpellCheckingInspection")
enum class KycStatusEntity {
    @SerialName("pending") PENDING,
    @SerialName("approved") APPROVED,
    @SerialName("rejected") REJECTED,
    @SerialName("expired") EXPIRED,
    @SerialName("notVerified") NOT_VERIFIED,
    /**
     * Decoded only from the literal string unknown; it is not an automatic fallback for unmatched
     * values.
     */
    @SerialName("unknown") UNKNOWN,
    @SerialName("used") USED,
}
