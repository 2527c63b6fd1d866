package com.calralia.sdk.model

/**
 * Organisation's status.
 */
enum class OrganisationStatus(val value: String) {
    /**
     * User's request to join organisation is pending.
     */
    PENDING("pending"),

    /**
     * User has been already joined the organisation.
     */
    JOINED("joined"),

    /**
     * User has been already left the organisation.
     */
    LEFT("left"),


    UNKNOWN("unknown");

    companion object {
        /**
         * Any null or unmatched string, including different casing, maps to UNKNOWN instead of
         * throwing.
         */
        fun from(value: String?): OrganisationStatus =
            values().find { it.value == value } ?: UNKNOWN
    }
}
