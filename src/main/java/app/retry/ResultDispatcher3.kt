package app.retry

import app.cache.event.CacheEvent
import app.cache.event.CacheHit
import app.cache.event.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

/**
 * Passes only hits onward as a key and value pair; misses never reach next.
 */
class ResultDispatcher3(private val next: EventHandler<CacheEvent>) : EventHandler<CacheEvent> {
    override suspend fun handle(outer: ConfiguredRaiser, event: CacheEvent): Any? {
        when (event) {
            is CacheHit -> {
                val key = event.key
                // A hit with a null value is raised as DataEmpty, not forwarded.
                val value = event.value ?: run {
                    outer.raiseError(DataEmpty)
                }
                return outer.sendPair(next, key, value)
            }

            is CacheMiss -> {
                outer.raiseError(Cancellation)
            }
        }
    }
}
