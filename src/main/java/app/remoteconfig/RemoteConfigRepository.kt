/*
 * Exposes Firebase Remote Config values through KeyValueStore and refreshes them on demand. sync
 * runs on the IO dispatcher and awaits three tasks in order: it applies the fetch settings,
 * installs ThemeIds.themeId as defaults, then fetches and activates. The getters read the shared
 * singleton directly and return the currently active values, or the defaults if nothing has been
 * activated.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import coroutine.CoroutineLauncher
import app.di2.DispatcherProvider
import kotlinx.coroutines.tasks.await
import flavor.AppFlavor
import flavor.AppFlavorProvider
import resources.ThemeIds
import timber.log.Timber

class RemoteConfigRepository(
    private val dispatcherProvider: DispatcherProvider,
    private val appFlavorProvider: AppFlavorProvider
) : KeyValueStore {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    override suspend fun sync() {
        CoroutineLauncher.runOn(dispatcherProvider.io) {
            val configSettings = remoteConfigSettings {
                // Set minimum fetch interval
                minimumFetchIntervalInSeconds = if (appFlavorProvider.getAppFlavor() != AppFlavor.Production) { 0 } else { 60 * 60 }
                fetchTimeoutInSeconds = 2
            }
            try {
                remoteConfig.setConfigSettingsAsync(configSettings).await()

                remoteConfig.setDefaultsAsync(ThemeIds.themeId).await()
                remoteConfig.fetchAndActivate().await()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

}
