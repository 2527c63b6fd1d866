/*
 * Routes a cache event: a hit holding a non-null value is forwarded to the fallback handler with
 * its key, an empty hit raises DataEmpty, and any miss raises Cancellation.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

internal class ResultRouter(private val fallback: EventHandler) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
        event as CacheEvent
        return when (event) {
            is CacheHit -> {
                val cacheKey = event.key()
                val currentValue = event.value
                // Only a null value counts as empty here, so an empty collection or string is
                // still forwarded.
                if (currentValue != null) {
                    raiser.sendPair(fallback, cacheKey, currentValue)
                } else {
                    raiser.raiseError(DataEmpty.INSTANCE)
                }
            }
            is CacheMiss -> {
                raiser.raiseError(Cancellation)
            }
        }
    }
}
