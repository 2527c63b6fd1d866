/*
 * Parses refund claim status text without regard to case, and falls back to UNKNOWN for anything
 * unmatched instead of throwing.
 */
package com.calralia.sdk.model

/**
 * Represents the status of a refund claim
 */
enum class RefundClaimStatus(val value: String) {
    PENDING("pending"),
    IN_PROGRESS("in_progress"),
    PROCESSING("processing"),
    REFUNDED("refunded"),
    CANCELLED("cancelled"),
    FAILED("failed"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Scans all seven constants in order: "Refunded" yields REFUNDED, and "done" yields
         * UNKNOWN.
         */
        fun fromString(value: String): RefundClaimStatus {
            return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
