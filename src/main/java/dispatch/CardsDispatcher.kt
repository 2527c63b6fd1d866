package dispatch

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import config.BaseComponent
import result.ApiError
import result.NotFoundError
import java.util.concurrent.ConcurrentHashMap

/**
 * The configuration that fetches start from: entry expiries kept in memory for the life of the
 * process, no forced refresh.
 */
object CardsDispatcher : BaseComponent() {
    override val policy: CacheConfig = MemoryStore()
    override val enabled = false
    override val onRaise: (ApiError) -> Unit = {}
    override val onResult: (Any?) -> Unit = {}

    /** Keeps each value under its key; a read of a key it does not hold raises NotFoundError. */
    private class MemoryStore : CacheConfig {
        private val entries = ConcurrentHashMap<Any, Any>()

        override suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? =
            when (event) {
                is CacheMiss -> entries[event.key ?: NullKey] ?: raiser.raise(NotFoundError)
                is CacheHit -> {
                    val value = event.value ?: raiser.raise(NotFoundError)
                    entries[event.key ?: NullKey] = value
                    value
                }
            }

        override suspend fun handleMiss(raiser: ConfiguredRaiser, miss: MissRequest) {
            entries.remove(miss.key ?: NullKey)
        }

        private object NullKey
    }
}
