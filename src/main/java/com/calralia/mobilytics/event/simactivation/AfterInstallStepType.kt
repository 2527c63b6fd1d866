/*
 * Lists three step types, each paired with the string used in event parameters.
 */
package com.calralia.mobilytics.event.simactivation

import androidx.annotation.Keep

@Keep
enum class AfterInstallStepType(val value: String) {
    ESIM_INSTALLED("esim_installed"),
    DATA_ROAMING("data_roaming"),
    GET_CONNECTED("get_connected");

    /**
     * Returns value, so string conversion matches the value sent in maps.
     */
    override fun toString(): String = value
}
