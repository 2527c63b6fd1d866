/*
 * Wraps the settings object found under the JSON "data" key.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GeneralSettingsResponseEntity(
    val data: GeneralSettingsEntity
)
