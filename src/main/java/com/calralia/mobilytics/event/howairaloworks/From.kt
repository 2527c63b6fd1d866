package com.calralia.mobilytics.event.howairaloworks

import androidx.annotation.Keep

@Keep // Prevents the Enum from being obfuscated/removed
enum class From(val value: String) {
    SIGN_UP("sign_up"),
    PACKAGE_CARD("package_card");

    /**
     * toString returns the wire value, so string interpolation yields "sign_up" rather than the
     * enum name.
     */
    override fun toString() = value
}
