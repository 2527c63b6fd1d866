/*
 * Serializable section of a package's additional info, with id, icon, title and content.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only icon_base64 may be null; the other keys need non-null values.
 */
@Serializable
internal data class PackageAdditionalInfoSectionEntity(
    @SerialName("id") val id: String,
    val icon: String,
    @SerialName("icon_base64") val iconBase64: String?,
    val title: String,
    val content: String,
)
