/*
 * Tracks networks that have internet capability and tells the listener whether any such network
 * remains after each gain or loss. The callback is registered at construction and stays registered
 * until shutdown is called. Each event rechecks all networks, taking the reported state for the
 * network that changed and querying capabilities for the rest.
 */
package app.net.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class NetworkConnectivityObserver(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.NetworkListener,
) : NetworkMonitor {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateAvailability(network, true)
        }

        override fun onLost(network: Network) {
            updateAvailability(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            callback
        )
    }

    private fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities count as no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    }

    private fun updateAvailability(network: Network, available: Boolean) {
        val affectedNetwork: Network = network

        // The changed network uses the reported state; all others are queried
        val availableNetworkStillThere = connectivityManager.allNetworks.any { network ->
            if (network == affectedNetwork) {
                available
            } else {
                hasInternetCapability(network)
            }
        }

        // For example, losing Wi-Fi while a cellular network still has internet reports true;
        // losing the last such network reports false.
        listener.onAvailabilityChanged(availableNetworkStillThere)
    }

    override fun hasInternet(): Boolean {
        // Answers from current capabilities alone, not from callback events.
        return connectivityManager.allNetworks.any(::hasInternetCapability)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
