/*
 * Wraps preference entries in one object under the key preferences.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SetNotificationPreferencesRequestEntity(
    val preferences: List<SetNotificationPreferenceEntity>,
)
