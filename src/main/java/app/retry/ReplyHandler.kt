package app.retry

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import result.Cancellation
import result.DataEmpty

/**
 * Passes the key and value of a cache hit on to [next].
 *
 * Raises [DataEmpty] when the hit carries no value and [Cancellation] on a cache miss.
 */
internal class ReplyHandler(
    private val next: EventHandler
) : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Any? = intercept(raiser, input as CacheEvent)

    suspend fun intercept(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        return when (event) {
            is CacheHit -> {
                val key = event.key()
                // A null value is raised as DataEmpty, so next never receives a null value.
                val persisted = event.value ?: raiser.raiseError(DataEmpty.INSTANCE)
                raiser.sendPair(next, key, persisted)
            }
            is CacheMiss -> raiser.raiseError(Cancellation)
        }
    }
}
