/*
 * Maps each device compatibility check style to a short code.
 */
package com.calvania.calralia.shared.type

enum class DeviceCompatibilityCheckStyle(val type: String) {
    NO_CHECK("no"),
    HARDWARE_CHECK("hardware"),
    API_CHECK("api")
}
