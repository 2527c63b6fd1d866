/*
 * Refund destinations used in refund events; toString returns the lowercase value.
 */
package com.calralia.mobilytics.event.refund

import androidx.annotation.Keep

@Keep
enum class RefundMethod(val value: String) {
    ZENVEDEX("zenvedex"),
    OPM("opm");

    override fun toString(): String {
        return value
    }
}
