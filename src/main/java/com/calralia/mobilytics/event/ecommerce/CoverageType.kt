/*
 * Coverage kinds; toString returns the lowercase value instead of the constant name.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class CoverageType(val value: String) {
    FULL("full"),
    PARTIAL("partial");

    override fun toString(): String = value
}
