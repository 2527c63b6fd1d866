/*
 * Serializable refund trigger kind with case-insensitive name parsing.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
enum class RefundTrigger {
    AUTOMATIC, MANUAL, UNKNOWN;

    companion object {
        /**
         * "Manual" gives MANUAL; unmatched strings give UNKNOWN.
         */
        fun fromString(value: String): RefundTrigger =
            entries.firstOrNull { it.name.lowercase() == value.lowercase() } ?: UNKNOWN
    }
}
