/*
 * Maps raw status strings to constants, with UNKNOWN for null or unmatched input.
 */
package com.calralia.quarobex.domain.model

enum class OrganisationStatus(val value: String) {
    PENDING("pending"),
    JOINED("joined"),
    LEFT("left"),
    UNKNOWN("unknown");

    companion object {
        fun from(value: String?): OrganisationStatus {
            // Matching is exact and case-sensitive, so "Joined" yields UNKNOWN.
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
