package app.flow

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.coroutines.runBlocking
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.stm.atomically
import arrow.fx.stm.TMap
import result.NotFoundError

class TransactionalMapStore<K, V>(
    initialValues: Map<K, V> = emptyMap(),
) : CacheConfig<K, V, Unit> {
    /**
     * The map is created and seeded inside one transaction while the store is built, blocking the
     * constructing thread, so every later call sees all initial entries.
     */
    private val store: TMap<K, V> = runBlocking {
        val map = TMap.new<K, V>()
        atomically {
            initialValues.forEach { (key, value) ->
                map.c(key, value)
            }
        }
        map
    }

    override suspend fun remove(raiser: ConfiguredRaiser<Unit>, cacheKey: MissRequest<K>) {
        atomically { store.h(cacheKey.key) }
    }

    override suspend fun execute(
        raiser: ConfiguredRaiser<Unit>,
        event: CacheEvent<K, V>,
    ): V = atomically {
        // The whole event is handled inside a single transaction on the store.
        when (event) {
            is CacheHit -> {
                // A hit carrying a null value raises NotFoundError and nothing is written.
                val value = event.value ?: raiser.raiseError(NotFoundError)
                val key = event.key
                this@TransactionalMapStore.store.b(key, value)
                value
            }
            is CacheMiss -> {
                val key = event.key
                // A miss with no entry for the key raises NotFoundError.
                this@TransactionalMapStore.store.d(key) ?: raiser.raiseError(NotFoundError)
            }
        }
    }
}
