/*
 * Removal outcomes; toString returns value, so each constant prints as its lowercase string, such
 * as fail.
 */
package com.calralia.mobilytics.event.trusteddevices

import androidx.annotation.Keep

@Keep
enum class TrustedDeviceDeleteStatus(val value: String) {
    SUCCESS("success"),
    FAIL("fail"),
    ;

    override fun toString(): String {
        return value
    }
}
