// Stand-in for CleverTap's geofence settings (see CTGeofenceAPI): the builder values the app sets.
package com.clevertap.android.geofence

/**
 * Stores the builder's values as read-only fields; nothing in this stub acts on them.
 */
class CTGeofenceSettings private constructor(
    val backgroundLocationUpdates: Boolean,
    val locationAccuracy: Byte,
    val locationFetchMode: Byte,
    val interval: Long,
) {
    class Builder {
        private var background = true
        private var accuracy: Byte = 1
        private var fetchMode: Byte = 1
        private var interval = 1_800_000L

        fun enableBackgroundLocationUpdates(enable: Boolean) = apply { background = enable }
        fun setLocationAccuracy(accuracy: Byte) = apply { this.accuracy = accuracy }
        fun setLocationFetchMode(mode: Byte) = apply { fetchMode = mode }
        fun setInterval(interval: Long) = apply { this.interval = interval }
        fun build() = CTGeofenceSettings(background, accuracy, fetchMode, interval)
    }
}
