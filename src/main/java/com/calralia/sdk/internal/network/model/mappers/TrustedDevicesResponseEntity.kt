/*
 * Serializable wrapper whose data field holds the list of trusted device entities.
 */
package com.calralia.sdk.internal.network.model.mappers

import com.calralia.sdk.internal.network.model.TrustedDeviceEntity
import kotlinx.serialization.Serializable

@Serializable
internal data class TrustedDevicesResponseEntity(
    val data: List<TrustedDeviceEntity>,
)
