// Stand-in for Google Tag Manager's container (the Tag Manager SDK is not in the library list).
package app.gtm

import android.content.Context
import android.os.Bundle

/**
 * Stand-in for the Google Tag Manager container: the Tag Manager SDK is not in the library list
 * and its servers are not rebuilt. One container per process keeps in memory what the app hands
 * it: the current screen, the user properties and the last event.
 */
class GTMContainer private constructor() {

    var screenName: String? = null
        private set

    val userProperties = Bundle()

    var lastEvent: Pair<String, Bundle>? = null
        private set

    fun trackScreen(screenName: String?) {
        this.screenName = screenName
    }

    fun trackEvent(name: String, params: Bundle) {
        lastEvent = name to params
    }

    fun setUserProperty(name: String, value: String) {
        userProperties.putString(name, value)
    }

    fun setUserProperties(properties: Bundle) {
        userProperties.putAll(properties)
    }

    companion object {
        @Volatile
        private var instance: GTMContainer? = null

        fun getInstance(context: Context): GTMContainer =
            instance ?: synchronized(this) { instance ?: GTMContainer().also { instance = it } }
    }
}
