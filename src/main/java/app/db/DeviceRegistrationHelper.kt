/*
 * Builds an event handler that turns a cache hit for a device registration into a stored access
 * token: the token is inserted with the request's platform and device, then returned.
 */
package app.db

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.cache.CacheHit
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import com.calralia.sdk.model.AccessToken
import app.cards.EmptyCardsException
import result.DataEmpty

object DeviceRegistrationHelper {
    fun createRegisterHandler(database: CalraliaSdkDatabase): EventHandler = object : EventHandler {
        override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
            val hit = event as CacheHit
            val request = hit.request as RegisterDeviceFeature
            // A null value raises DataEmpty through the raiser first, then throws, so nothing is
            // inserted.
            val token = hit.value as AccessToken? ?: run {
                raiser.raiseError(DataEmpty.INSTANCE)
                throw EmptyCardsException()
            }
            database.tokenQueries.insertToken(token, request.platform, request.device)
            return token
        }
    }

}
