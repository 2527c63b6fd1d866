package com.calralia.analytics.clevertap

import android.content.Context
import com.clevertap.android.geofence.CTGeofenceAPI
import com.clevertap.android.geofence.CTGeofenceSettings
import com.clevertap.android.sdk.CleverTapAPI
import timber.log.Timber

class CleverGeofenceManager(private val context: Context) {
    /**
     * Private and only called from the init callback, so it never runs before init.
     * IllegalStateException is logged, not rethrown.
     */
    private fun startGeofencing() {
        try {
            CTGeofenceAPI.getInstance(context).a()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    fun stopGeofencing() {
        CTGeofenceAPI.getInstance(context).i()
    }

    fun setupGeofences() {
        // Without a default CleverTap instance, geofencing is not set up at all.
        val definedGeofences = CleverTapAPI.getDefaultInstance(context) ?: return
        val geofenceApi = CTGeofenceAPI.getInstance(context)
        geofenceApi.init(
            CTGeofenceSettings.Builder()
                .l(false)
                .r(1)
                .s(1)
                .o(300_000)
                .k(), definedGeofences)

        // Start geofencing once the geofence API has been initialized
        geofenceApi.z{
            this.startGeofencing()
        }
    }

    companion object
}
