/*
 * Holds a nullable device_id, which Gson matches by field name unchanged.
 */
package com.calvania.calralia.shared.model

data class DeviceId(
        val device_id: String?
)
