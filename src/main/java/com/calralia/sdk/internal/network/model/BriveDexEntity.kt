/*
 * Data model for a network response, decoded with kotlinx.serialization, with SerialName mapping
 * snake_case JSON keys to Kotlin properties.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isInstalled and operator are non-nullable, so a JSON null in either fails decoding, while
 * every other field accepts null.
 */
@Serializable
internal data class BriveDexEntity(
    val id: Int?,
    val iccid: String?,
    val label: String?,
    @SerialName("is_archived")
    val isArchived: Boolean?,
    @SerialName("is_installed")
    val isInstalled: Boolean,
    val packages: List<PackageInfoEntity>?,
    val operator: OperatorEntity,
    @SerialName("has_notification_support")
    val hasNotificationSupport: Boolean?,
    @SerialName("freemium")
    val freemiumEntity: FreemiumEntity?
)
