/*
 * Lists app variants for analytics events; toString returns the readable label held in value.
 */
package com.calralia.mobilytics.event.navigation

import androidx.annotation.Keep

@Keep
enum class AppVariant(val value: String) {
    ONE_ZERO("1.0 app"),
    HYBRID("hybrid app"),
    ONE_FIVE("1.5 app")
    ;

    override fun toString(): String {
        return value
    }
}
