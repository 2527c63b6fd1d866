/*
 * Builds the remove_trusted_device event from a removed device's id, platform and outcome, mapping
 * them to fixed parameter keys built when the event is created.
 */
package com.calralia.mobilytics.event.trusteddevices

import com.calralia.mobilytics.event.Event

data class TrustedDevicesDeleteEvent(
    val params: Params,
) : Event {
    override val eventId: String = "remove_trusted_device"
    override val parameters: Map<String, Any?> = params.toMap()

    data class Params(
        val id: String,
        val removedDevicePlatform: String,
        val status: TrustedDeviceDeleteStatus,
    ) {
        // status is stored as the enum object, not its value string, and its toString gives the
        // lowercase string such as success.
        fun toMap(): Map<String, Any?> {
            return mapOf(
                "removed_device_id" to id,
                "removed_device_platform" to removedDevicePlatform,
                "status" to status
            )
        }
    }
}
