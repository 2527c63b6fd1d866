package app.net.connectivity

/** Watches whether the device can reach the internet. */
internal interface NetworkMonitor {

    fun hasInternet(): Boolean

    fun shutdown()

    fun interface NetworkListener {
        fun onAvailabilityChanged(isOnline: Boolean)
    }
}
