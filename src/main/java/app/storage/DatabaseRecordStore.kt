/*
 * Backs one cached record with the SDK database. A miss hands its key to an item fetcher, a hit
 * sends key and value through the database's sync flow, and handleMiss passes the request
 * unchanged to a delete transaction.
 */
package app.storage

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.db.createPackageDeleteTransaction
import app.db.createSimItemFetcher
import app.db.toSyncFlow

class DatabaseRecordStore(private val database: CalraliaSdkDatabase) : CacheConfig {

    override suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        return when (event) {
            is CacheMiss -> raiser.sendToSource(database.createSimItemFetcher(), event.key)
            is CacheHit -> {
                val syncFlow = database.toSyncFlow()
                // Unlike the list store, a null value is not replaced by a default here. It goes
                // through nonNullOrRaise before sendPair.
                val value = raiser.nonNullOrRaise(event.value)

                raiser.sendPair(syncFlow, event.key, value)
            }
        }
    }

    /**
     * The key itself is sent to the record delete, not a value.
     */
    override suspend fun handleMiss(raiser: ConfiguredRaiser, miss: MissRequest) {
        database.createPackageDeleteTransaction().handle(raiser, miss)
    }
}
