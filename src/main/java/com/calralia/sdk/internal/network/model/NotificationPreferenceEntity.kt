package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Written from NotificationPreferencesEntity (its list), which name it and read none of its fields; the tree gives its fields nowhere.
 */
@Serializable
internal class NotificationPreferenceEntity
