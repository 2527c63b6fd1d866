// Stand-in for CleverTap's geofence SDK (com.clevertap.android:clevertap-geofence-sdk is not served
// by Maven Central), at the members the app calls: init with settings and a CleverTap instance, the
// initialised listener, location trigger and deactivation. No geofence is registered with the platform;
// the state is kept so that a test can read it.
package com.clevertap.android.geofence

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI

class CTGeofenceAPI private constructor() {
    fun interface OnGeofenceApiInitializedListener {
        fun OnGeofenceApiInitialized()
    }

    var settings: CTGeofenceSettings? = null
        private set
    var isActive = false
        private set
    var locationRequests = 0
        private set
    private var listener: OnGeofenceApiInitializedListener? = null

    fun init(settings: CTGeofenceSettings, cleverTapAPI: CleverTapAPI) {
        this.settings = settings
        isActive = true
        listener?.OnGeofenceApiInitialized()
    }

    fun setOnGeofenceApiInitializedListener(listener: OnGeofenceApiInitializedListener) {
        this.listener = listener
        if (isActive) listener.OnGeofenceApiInitialized()
    }

    fun triggerLocation() {
        check(isActive) { "Geofence SDK must be initialized before triggerLocation()" }
        locationRequests++
    }

    fun deactivate() {
        isActive = false
        settings = null
    }

    companion object {
        private var instance: CTGeofenceAPI? = null

        @JvmStatic
        fun getInstance(context: Context): CTGeofenceAPI =
            instance ?: CTGeofenceAPI().also { instance = it }
    }
}
