/*
 * Enumerates three banner kinds, each printing as its lowercase string through toString.
 */
package com.calralia.mobilytics.event.esim

import androidx.annotation.Keep

@Keep
enum class BannerType(val value: String) {
    IN_USE("in_use"),
    INSTALLED("installed"),
    IN_USE_NO_ACTIVE_PACKAGE("in_use_no_active_package");

    override fun toString(): String = value
}
