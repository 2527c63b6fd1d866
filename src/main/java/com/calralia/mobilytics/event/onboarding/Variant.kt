/*
 * A/B groups, control or variant, reported by onboarding events as the variant parameter.
 */
package com.calralia.mobilytics.event.onboarding

import androidx.annotation.Keep

@Keep
enum class Variant(val value: String) {
    CONTROL("control"),
    VARIANT("variant");

    override fun toString(): String {
        return value
    }
}
