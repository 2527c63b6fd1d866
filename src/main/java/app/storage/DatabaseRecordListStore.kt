/*
 * Backs a cached record list with the SDK database. A miss hands its key to a usage handler, a hit
 * sends key and list through a new transaction, and handleMiss deletes by the request's filter.
 */
package app.storage

import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.db.createSimItemsDeleteTransaction
import app.db.createSimUsageHandler
import app.db.transaction
import app.feature.UsageRequest

class DatabaseRecordListStore(private val database: CalraliaSdkDatabase) : CacheConfig {

     override suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        return when (event) {
            is CacheMiss -> raiser.sendToSource(createSimUsageHandler(database), event.key)
            is CacheHit -> {
                val handler = transaction(database)
                // A null hit value is sent as an empty list, and a value that is not a List throws
                // ClassCastException.
                raiser.sendPair(handler, event.key, event.value as List<Any?>? ?: emptyList<Any?>())
            }
        }
    }

    /**
     * The key's list filter is sent to the record-list delete, not a value.
     */
    override suspend fun handleMiss(raiser: ConfiguredRaiser, miss: MissRequest) {
        // The key must be a UsageRequest, or this cast throws ClassCastException.
        database.createSimItemsDeleteTransaction().handle(raiser, MissRequest((miss.key as UsageRequest).filter))
    }

}
