/*
 * Routes a cache event: a hit with a value goes to the next handler as a key-value pair, a hit
 * without a value raises DataEmpty, and a miss raises Cancellation.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

class ResultDispatcher3(private val next: EventHandler) : EventHandler {
    override suspend fun handle(outer: ConfiguredRaiser, event: Any?): Any? {
        event as CacheEvent
        when (event) {
            is CacheHit -> {
                val key = event.key
                // raiseError never returns, because the miss branch relies on it to end the call,
                // so it can stand in for the missing value here.
                val value = event.value ?: run {
                    outer.raiseError(DataEmpty.INSTANCE)
                }
                return outer.sendPair(next, key, value)
            }

            is CacheMiss -> {
                outer.raiseError(Cancellation)
            }
        }
    }
}
