package com.calralia.mobilytics.event.howairaloworks

import androidx.annotation.Keep

// Location Enum
@Keep // Prevents the Enum from being obfuscated/removed
enum class Location(val value: String) {
    COUNTRY("country"),
    REGIONAL("regional");

    /**
     * Returns the reported string, so printing a Location gives "country" or "regional".
     */
    override fun toString() = value
}
