package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

internal class OutcomeHandler(private val fallback: EventHandler<Any?>) : EventHandler<CacheEvent> {
    override suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        // Same routing as ResultRouter: hit with value goes to the fallback, null value gives
        // DataEmpty, miss gives Cancellation.
        return when (event) {
            is CacheHit -> {
                val cacheKey = event.key()
                val currentValue = event.value()
                if (currentValue != null) {
                    raiser.sendPair(fallback, cacheKey, currentValue)
                } else {
                    raiser.raiseError(DataEmpty)
                }
            }
            is CacheMiss -> {
                raiser.raiseError(Cancellation)
            }
        }
    }
}
