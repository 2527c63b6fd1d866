/*
 * Serializable enum of two device kinds, encoded by their constant names, Mobile and Tablet.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
enum class DeviceType {
    Mobile,
    Tablet
}
