package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

/**
 * Passes the key and value of a hit on through [next].
 * A hit without a value raises [DataEmpty], a miss raises [Cancellation].
 */
class SuccessStepHandler(
    private val next: EventHandler,
) : EventHandler {

    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = handle(raiser, input as CacheEvent)

    suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? = when (event) {
        is CacheHit -> {
            // The key and value are read once so the null check and the pair use the same value.
            val key = event.key
            val value = event.value
            when (value) {
                // A hit whose value is null is an error, not an empty success.
                null -> raiser.raiseError(DataEmpty.INSTANCE)
                else -> raiser.sendPair(next, key, value)
            }
        }

        is CacheMiss -> raiser.raiseError(Cancellation)
    }
}
