/*
 * Serializable wrapper that decodes a list of notification preference entries under data.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationPreferencesEntity(
    val data: List<NotificationPreferenceEntity>,
)
