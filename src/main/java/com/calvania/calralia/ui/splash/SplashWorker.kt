/*
 * Background job that asks the repository for a device token and, when one comes back, registers a
 * Device built from the platform "android", a device ID kept in preferences and that token. The ID
 * is created once as a random UUID and reused from preferences on later runs.
 */
package com.calvania.calralia.ui.splash

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calvania.calralia.shared.model.Device
import com.calvania.calralia.util.prefs.IPreferenceStorage
import data.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class SplashWorker(
    context: Context,
    params: WorkerParameters,
    private val preferenceStorage: IPreferenceStorage,
    private val repository: AppRepository
) : CoroutineWorker(context, params) {

    private fun generateDeviceId(): String? {
        val uniqueID: String = UUID.randomUUID().toString()
        preferenceStorage.deviceID = uniqueID
        return preferenceStorage.deviceID
    }

    /**
     * The job reports success even when no token is returned; a null token only skips
     * registration.
     */
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val token = fetchToken()
            token?.let { registerDevice(it) }
            Result.success()
        }
    }

    private fun resolveDeviceId(): String? {
        // An empty stored ID counts as missing and is replaced by a newly generated one.
        return if (preferenceStorage.deviceID.isNullOrEmpty()) {
            generateDeviceId()
        } else {
            preferenceStorage.deviceID
        }
    }

    private suspend fun fetchToken(): String? {
        return repository.getDeviceToken()
    }

    private suspend fun registerDevice(token: String) {
        val device = Device(
            "android",
            resolveDeviceId(),
            token
        )
        repository.registerDevice(device)
    }
}
