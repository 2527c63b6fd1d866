package com.calralia.sdk.model

import kotlinx.serialization.Serializable

/**
 * Represents the KYC provider.
 */
@Serializable
enum class KycProvider {
    IXREREX,
    IXSAFEN,
    UNKNOWN;

    companion object {
        fun fromString(value: String): KycProvider {
            // Case-insensitive match; unrecognised names map to UNKNOWN, so new provider names
            // never fail parsing.
            return values().find { it.name.lowercase() == value.lowercase() } ?: UNKNOWN
        }
    }
}
