package com.calralia.sdk.internal.network.contract

import com.calralia.sdk.database.di.StorageDependencies
import com.calralia.sdk.model.CertificatePin
import environment.AppEnvironment
import headers.Headers2
import app.network.AuthNetworkDependencies
import app.network.NetworkConfiguration
import uq0.a_2

/**
 * Contract interface for [NetworkModule].
 *
 * Declares the two infrastructure objects the network layer requires:
 * an HTTP client [a_2] and a [NetworkConfiguration].
 *
 * Implementation: [app.network.AuthNetworkDependencies].
 */
interface NetworkDependencies {

    /**
     * The HTTP client instance.
     */
    val httpClient: a_2

    /**
     * Resolved network configuration.
     */
    val configuration: NetworkConfiguration

    /**
     * Callers depend only on this interface while AuthNetworkDependencies supplies the
     * implementation.
     */
    companion object {
        /**
         * Takes the same arguments as NetworkModule.invoke except that it builds only the client
         * and configuration; onUnauthorized and storageDependencies go to AuthNetworkDependencies.
         */
        operator fun invoke(
            env: AppEnvironment,
            headers: Headers2,
            certificatePin: CertificatePin,
            storageDependencies: StorageDependencies,
            onUnauthorized: () -> Unit,
        ): NetworkDependencies =
            AuthNetworkDependencies(
                env,
                headers,
                certificatePin,
                storageDependencies,
                onUnauthorized,
            )
    }
}
