/*
 * Two compatibility states; toString returns the value, e.g. INCOMPATIBLE prints "incompatible".
 */
package com.calralia.mobilytics.event.device

enum class DeviceCompatibilityState(val value: String) {
    COMPATIBLE("compatible"),
    INCOMPATIBLE("incompatible");

    override fun toString(): String = value
}
