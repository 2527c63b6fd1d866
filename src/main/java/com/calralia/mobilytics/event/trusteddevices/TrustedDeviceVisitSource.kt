/*
 * Sources of a trusted-devices visit; toString returns value, so NOTIFICATION prints as
 * notification.
 */
package com.calralia.mobilytics.event.trusteddevices

import androidx.annotation.Keep

@Keep
enum class TrustedDeviceVisitSource(val value: String) {
    NOTIFICATION("notification"),
    APP_PAGE("app_page"),
    ;

    override fun toString(): String {
        return value
    }
}
