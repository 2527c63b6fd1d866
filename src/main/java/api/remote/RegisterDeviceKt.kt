/*
 * Builds a handler that reads a cache hit keyed by a RegisterDeviceFeature, takes the cached
 * access token, and sends the source a registration step wrapped in DeviceStoreCheckStep, along
 * with the feature.
 */
package api.remote

import app.cache.CacheHit
import app.flow.EventHandler
import app.network.NetworkConfiguration
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.model.AccessToken
import result.DataEmpty

fun NetworkConfiguration.createRegisterDeviceStep() = EventHandler { raiser, context ->
    val cacheHit = context as CacheHit
    val feature = cacheHit.key as RegisterDeviceFeature
    // A null cached value goes to raiseError with DataEmpty instead of being used as a token.
    val accessToken: AccessToken = cacheHit.value as AccessToken? ?: raiser.raiseError(DataEmpty.INSTANCE)

    val registerDeviceStep = RegisterDeviceStep(
        configuration = this@createRegisterDeviceStep,
        feature = feature,
        accessToken = accessToken,
    )
    raiser.sendToSource(
        DeviceStoreCheckStep(
            step = registerDeviceStep,
            raiser = raiser,
            accessToken = accessToken
        ),
        feature
    )
}
