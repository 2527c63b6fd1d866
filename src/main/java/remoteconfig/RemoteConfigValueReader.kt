/*
 * Answers remote config string and long lookups by passing each key's raw name to the key-value
 * store, adding no defaults or caching.
 */
package remoteconfig

import app.remoteconfig.KeyValueStore
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase

internal class RemoteConfigValueReader(
    private val firebaseConfigWrapper: KeyValueStore,
) : RemoteConfigUseCase {
    override fun getStringValue(remoteConfig: RemoteConfigKey): String = firebaseConfigWrapper.getString(remoteConfig.key)

    override fun getLongValue(remoteConfig: RemoteConfigKey): Long = firebaseConfigWrapper.getLong(remoteConfig.key)
}
