package com.calralia.notification.domain

import android.content.SharedPreferences

/**
 * One boolean preference under [key]: unset until setFlag, then set for good.
 */
open class PreferenceFlagInteractor(
    private val preferences: SharedPreferences,
    private val key: String,
) {
    suspend fun setFlag() {
        preferences.edit().putBoolean(key, true).apply()
    }

    suspend fun hasFlagSet(): Boolean = preferences.getBoolean(key, false)
}
