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
            CTGeofenceAPI.getInstance(context).triggerLocation()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    fun initCTGeofenceApi() {
        // Skip setup when no CleverTap instance is available
        val clevertapInstance = CleverTapAPI.getDefaultInstance(context) ?: return

        val geofenceApi = CTGeofenceAPI.getInstance(context)
        geofenceApi.init(
            CTGeofenceSettings
                .Builder()
                .enableBackgroundLocationUpdates(false)
                .setLocationAccuracy(1)
                .setLocationFetchMode(1)
                .setInterval(GEOFENCE_NOTIFICATION_RESPONSIVENESS.toLong())
                .build(),
            clevertapInstance
        )
        // Request a location update from the registered callback.
        geofenceApi.setOnGeofenceApiInitializedListener { triggerLocationUpdate() }
    }

    /**
     * Stops location updates of the geofence SDK.
     * Note: This call is executed on the calling thread.
     */
    fun stopLocationUpdate() {
        CTGeofenceAPI.getInstance(context).deactivate()
    }

    companion object {
        private const val GEOFENCE_NOTIFICATION_RESPONSIVENESS = 300_000
    }
}
