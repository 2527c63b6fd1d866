/*
 * Unwraps a cache event: a hit with a value goes to next as a key and value pair, a hit without a
 * value raises DataEmpty, and a miss raises Cancellation.
 */
package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

/**
 * Same handling as [SuccessStepHandler].
 */
class SuccessStepHandlerAlt(
    private val next: EventHandler,
) : EventHandler {

    /**
     * The cast throws for null or any input that is not a CacheEvent.
     */
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

    suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? = when (event) {
        is CacheHit -> {
            val key = event.key
            val value = event.value
            // Only null raises; any non-null value is passed on.
            when (value) {
                null -> raiser.raiseError(DataEmpty.INSTANCE)
                else -> raiser.sendPair(next, key, value)
            }
        }

        is CacheMiss -> raiser.raiseError(Cancellation)
    }
}
