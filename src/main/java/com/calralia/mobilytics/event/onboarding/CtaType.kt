/*
 * Kinds of onboarding button; value is the string sent as cta_type, and toString returns it.
 */
package com.calralia.mobilytics.event.onboarding

import androidx.annotation.Keep

@Keep
enum class CtaType(val value: String) {
    SOCIAL("social"),
    STANDARD("standard"),
    NAVIGATION("navigation");

    override fun toString(): String {
        return value
    }
}
