/*
 * Wraps the CleverTap geofence API. setupGeofences initializes it with background location updates
 * disabled, then starts geofencing by triggering a location fetch once initialization completes.
 * stopGeofencing deactivates it. setupGeofences does nothing when no default CleverTap instance
 * exists.
 */
package com.calralia.analytics.clevertap

import android.content.Context
import com.clevertap.android.geofence.CTGeofenceAPI
import com.clevertap.android.geofence.CTGeofenceSettings
import com.clevertap.android.sdk.CleverTapAPI
import timber.log.Timber

class CleverGeofenceManager(private val context: Context) {
    private fun startGeofencing() {
        try {
            CTGeofenceAPI.getInstance(context).triggerLocation()
        } catch (e: IllegalStateException) {
            // IllegalStateException is logged instead of thrown, so a failed location trigger
            // inside the init callback does not crash the app.
            Timber.e(e)
        }
    }

    fun stopGeofencing() {
        CTGeofenceAPI.getInstance(context).deactivate()
    }

    fun setupGeofences() {
        val cleverTapApi = CleverTapAPI.getDefaultInstance(context) ?: return
        val geofenceApi = CTGeofenceAPI.getInstance(context)
        geofenceApi.init(
            CTGeofenceSettings.Builder()
                .enableBackgroundLocationUpdates(false)
                .setLocationAccuracy(1)
                .setLocationFetchMode(1)
                .setInterval(300_000)
                .build(), cleverTapApi)

        // Start geofencing once the geofence API has been initialized
        geofenceApi.setOnGeofenceApiInitializedListener {
            this.startGeofencing()
        }
    }

    companion object
}
