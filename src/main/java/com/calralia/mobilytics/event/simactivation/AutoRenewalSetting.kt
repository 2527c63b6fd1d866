/*
 * Two-value setting whose toString returns its lowercase value string.
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

@Keep
enum class AutoRenewalSetting(val value: String) {
    ON("on"),
    OFF("off");

    override fun toString(): String = value
}
