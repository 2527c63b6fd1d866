package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

/**
 * Allowed values for the data-roaming outcome
 */
@Keep
enum class DataRoamingStatus(val value: String) {
    COMPLETED("completed"),
    NOT_COMPLETED("not_completed");

    /**
     * Matches the wire value, so printing the enum gives the same text an event would carry.
     */
    override fun toString() = value
}
