package app.di2

import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.FirebaseAppCheck
import device.DeviceIdProvider
import flavor.AppFlavorProvider
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Provides Firebase AppCheck Token and Device ID.
 *
 * Responsibilities:
 * - Fetch Firebase AppCheck token
 * - Provide device ID
 */
class AppCheckTokenProvider(
    private val appFlavourProvider: AppFlavorProvider,
    private val getDeviceId: DeviceIdProvider
) {

    /**
     * Fetch Firebase AppCheck token asynchronously.
     * Returns empty string if the flavour disables AppCheck or if the call fails.
     */
    suspend fun fetchAppCheckToken(): String {
        // A disabled flavour yields an empty token without touching Firebase, so callers must
        // accept an empty string.
        return if (appFlavourProvider.isAppCheckDisabled()) {
            ""
        } else {
            try {
                // Passing false lets Firebase return a cached token instead of forcing a refresh
                // on every call.
                val tokenTask = FirebaseAppCheck.getInstance().getAppCheckToken(false)
                val token: AppCheckToken = tokenTask.await<AppCheckToken>()
                // A null token throws here and is caught below, so it also yields an empty string.
                token.token!!
            } catch (e: Exception) {
                Timber.e(e)
                ""
            }
        }
    }

    /**
     * Get device unique identifier.
     */
    fun getDeviceId(): String {
        return getDeviceId.invoke()
    }
}
