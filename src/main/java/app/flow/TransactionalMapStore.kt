/*
 * Provides an in-memory cache store over an Arrow STM TMap. It is seeded once from initialValues,
 * and each hit, miss and removal runs in its own atomically transaction. That way a hit's insert,
 * or a miss's lookup, never interleaves with other transactions on the map.
 */
package app.flow

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import kotlinx.coroutines.runBlocking
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import arrow.fx.stm.atomically
import arrow.fx.stm.TMap
import result.NotFoundError

class TransactionalMapStore(
    initialValues: Map<Any?, Any?> = emptyMap(),
) : CacheConfig {
    /**
     * runBlocking holds the constructor until the seeding transaction commits, so the store is
     * fully filled before any handle call.
     */
    private val store: TMap<Any?, Any?> = runBlocking {
        val map = TMap.new<Any?, Any?>()
        atomically {
            initialValues.forEach { (key, value) ->
                map.insert(key, value)
            }
        }
        map
    }

    override suspend fun handleMiss(raiser: ConfiguredRaiser, cacheKey: MissRequest) {
        atomically { store.remove(cacheKey.key) }
    }

    override suspend fun handle(
        raiser: ConfiguredRaiser,
        event: CacheEvent,
    ): Any? = atomically {
        when (event) {
            is CacheHit -> {
                val value = event.value ?: raiser.raiseError(NotFoundError)
                val key = event.key
                this@TransactionalMapStore.store.insert(key, value)
                value
            }
            is CacheMiss -> {
                val key = event.key
                // lookup returns null both for an absent key and for a null value seeded from
                // initialValues, so either case raises NotFoundError.
                this@TransactionalMapStore.store.lookup(key) ?: raiser.raiseError(NotFoundError)
            }
        }
    }
}
