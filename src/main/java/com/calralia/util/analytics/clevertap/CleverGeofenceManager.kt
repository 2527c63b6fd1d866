package com.calralia.util.analytics.clevertap

import android.content.Context
import com.clevertap.android.geofence.CTGeofenceAPI
import com.clevertap.android.geofence.CTGeofenceSettings
import com.clevertap.android.sdk.CleverTapAPI
import timber.log.Timber

/**
 * Wraps the CleverTap Geofences SDK.
 *
 * Call [initCTGeofenceApi] to set up the geofence API and [stopLocationUpdate]
 * when location tracking should stop.
 */
class CleverGeofenceManager(private val context: Context) {

    /**
     * Only IllegalStateException is caught and logged, so a failure in the callback does not crash
     * the caller; other exceptions still propagate.
     */
    private fun triggerLocationUpdate() {
        try {
            CTGeofenceAPI.getInstance(context).a()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    fun initCTGeofenceApi() {
        // Skip setup when no CleverTap instance is available
        val clevertapInstance = CleverTapAPI.J(context) ?: return

        val geofenceApi = CTGeofenceAPI.getInstance(context)
        geofenceApi.init(
            CTGeofenceSettings
                .Builder()
                .l(false)
                .r(1)
                .s(1)
                .o(GEOFENCE_NOTIFICATION_RESPONSIVENESS)
                .k(),
            clevertapInstance
        )
        // Request a location update from the registered callback.
        geofenceApi.z { triggerLocationUpdate() }
    }

    /**
     * Stops location updates of the geofence SDK.
     * Note: This call is executed on the calling thread.
     */
    fun stopLocationUpdate() {
        CTGeofenceAPI.getInstance(context).i()
    }

    companion object {
        private const val GEOFENCE_NOTIFICATION_RESPONSIVENESS = 300_000
    }
}
