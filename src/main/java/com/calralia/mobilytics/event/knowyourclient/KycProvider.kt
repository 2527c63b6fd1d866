package com.calralia.mobilytics.event.knowyourclient

import androidx.annotation.Keep

/**
 * The party, which validates the identity of order sender
 */
@Keep
enum class KycProvider(val value: String) {
    IXSAFEN("ixsafen"),
    IXREREX("ixrerex"),
    ;

    /**
     * Makes the map value "ixsafen" or "ixrerex", not the constant name.
     */
    override fun toString(): String = value
}
