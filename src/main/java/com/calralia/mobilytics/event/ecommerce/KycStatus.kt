/*
 * KYC states, each mapped to a lowercase label.
 */
package com.calralia.mobilytics.event.ecommerce

import androidx.annotation.Keep

@Keep
enum class KycStatus(val value: String) {
    REQUIRED("required"),
    APPROVED("approved"),
    REJECTED("rejected"),
    /**
     * NOT_REQUIRED is reported as n/a rather than by its name.
     */
    NOT_REQUIRED("n/a");

    override fun toString(): String {
        return value
    }
}
