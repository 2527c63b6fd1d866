/*
 * Turns a cache event into an outcome: a hit with a value goes to the fallback handler as a key
 * and value pair, a hit without a value raises DataEmpty, and a miss raises Cancellation.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

internal class OutcomeHandler(private val fallback: EventHandler) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?): Any? {
        // The when is used as an expression without an else, so hit and miss together cover every
        // CacheEvent.
        event as CacheEvent
        return when (event) {
            is CacheHit -> {
                val cacheKey = event.key()
                val currentValue = event.value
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
