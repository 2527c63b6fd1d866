/*
 * Background work that registers this device with DeviceRepository. On the I/O dispatcher it
 * fetches a token and, if one exists, registers a Device of type "android". The Device carries an
 * ID persisted through AnalyticsTracker, which is generated once and reused on later runs.
 */
package com.calralia.ui.splash

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.calralia.shared.model.Device
import device.DeviceRepository
import dispatchers.AiraloDispatchers
import java.util.UUID
import kotlinx.coroutines.withContext
import preferences.AnalyticsTracker

class SplashWorker(
    context: Context,
    params: WorkerParameters,
    private val preferenceStorage: AnalyticsTracker,
    private val repository: DeviceRepository,
    private val calraliaDispatchers: AiraloDispatchers,
) :
    CoroutineWorker(
        context,
        params,
    ) {

    override suspend fun doWork(): Result = withContext(calraliaDispatchers.io()) {
        val token = repository.getToken()
        token?.let {
            repository.registerDevice(
                Device(deviceType = "android", deviceId = getOrCreateDeviceId(), token = it),
            )
        }
        // Success is returned even when the token is null and nothing was registered.
        Result.success()
    }

    private fun generateDeviceId(): String {
        val uuid = UUID.randomUUID().toString()
        preferenceStorage.setDeviceID(uuid)
        // Returns the value read back from storage rather than the generated uuid, so the caller
        // gets whatever the tracker holds after the write.
        return preferenceStorage.getDeviceID()
    }

    /**
     * An empty stored ID triggers generation; any non-empty stored ID is returned as is.
     */
    private fun getOrCreateDeviceId() = if (preferenceStorage.getDeviceID().isEmpty()) {
        generateDeviceId()
    } else {
        preferenceStorage.getDeviceID()
    }


}
