// Stand-in for the Ixrerex SDK core's service locator (the SDK core is not in the tree and not
// served): implementations registered by interface; the download trust manager defaults to the
// platform's certificate checks (the vendor's pins are not had).
package com.ixrerex.core

import com.ixrerex.core.network.PlatformTrustManager
import com.ixrerex.core.network.TrustManagerInterface

object ServiceLocator {
    private val factories = mutableMapOf<Class<*>, () -> Any>(
        TrustManagerInterface::class.java to { PlatformTrustManager() }
    )

    fun <T : Any> register(type: Class<T>, factory: () -> T) {
        factories[type] = factory
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getServiceImplementation(type: Class<T>): T =
        (factories[type] ?: throw IllegalStateException("No implementation for ${type.name}")).invoke() as T
}
