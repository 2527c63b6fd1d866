/*
 * Enumerates connection outcomes, each carrying the string that toString returns for event
 * payloads.
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

/**
 * Allowed connection states
 */
@Keep
enum class ConnectionStatus(val value: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    RETRY("retry");

    override fun toString() = value
}
