/*
 * Lists the origins an installation can start from, each with the string sent to analytics, which
 * toString also returns.
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

@Keep
enum class InstallationStartedFrom(val value: String) {
    ORDER("order"),
    MY_ESIMS("my_esims"),
    ESIM_DETAILS("esim_details"),
    DEEPLINK("deeplink"),
    ;

    override fun toString(): String = value
}
