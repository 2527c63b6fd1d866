package remoteconfig

import app.remoteconfig.KeyValueStore
import config.RemoteConfigKey
import config.RemoteConfigUseCase

/**
 * Reads each key directly from the key-value store with no default or fallback of its own.
 */
internal class RemoteConfigValueReader(
    private val firebaseConfigWrapper: KeyValueStore,
) : RemoteConfigUseCase {
    override fun readString(remoteConfig: RemoteConfigKey): String = firebaseConfigWrapper.getString(remoteConfig.key)

    override fun readLong(remoteConfig: RemoteConfigKey): Long = firebaseConfigWrapper.getLong(remoteConfig.key)
}
