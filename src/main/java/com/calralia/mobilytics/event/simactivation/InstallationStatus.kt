/*
 * Lists the installation outcomes, each with the lowercase string sent to analytics, which
 * toString also returns.
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

@Keep
enum class InstallationStatus(val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    UNKNOWN("unknown"),
    CANCEL("cancel"),
    ;

    override fun toString(): String = value
}
