/*
 * Wraps SdkApi as a SettingsSource and forwards each key to fetchSetting unchanged.
 */
package app.settings

import app.sdk.delegate.SdkApi

public fun createSettingsSource(sdk: SdkApi): SettingsSource =
    object : SettingsSource {
        override suspend fun fetch(key: String) = sdk.fetchSetting(key)
    }
