/*
 * Wraps a decoded JSON body whose data field holds general settings.
 */
package com.calralia.multicurrency.network

import com.calralia.multicurrency.network.model.GeneralSettingsEntity
import kotlinx.serialization.Serializable

@Serializable
internal data class GeneralSettingsResponse(
    val data: GeneralSettingsEntity
)
