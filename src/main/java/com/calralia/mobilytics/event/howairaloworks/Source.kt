package com.calralia.mobilytics.event.howairaloworks

import androidx.annotation.Keep

// Source Enum
@Keep // Prevents the Enum from being obfuscated/removed
enum class Source(val value: String) {
    STORE("store"),
    PROFILE("profile"),
    MY_ESIM("my_esim");

    /**
     * toString yields the reported value, for example MY_ESIM prints as "my_esim".
     */
    override fun toString() = value
}
