/*
 * Keeps one value in the key-value settings as the JSON string its converter produces, under the
 * cache key's toString(). A miss reads and decodes it, a hit encodes and writes it, and handleMiss
 * deletes it.
 */
package app.storage

import app.flow.bijection.Bijection
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.preferences.KeyValueStore
import result.DataEmpty
import result.NotFoundError

class UserSettingsParamsStore(
    private val settings: KeyValueStore,
    private val converter: Bijection
) : CacheConfig {

    override suspend fun handle(raiser: ConfiguredRaiser, event: CacheEvent): Any? {
        return when (event) {
            is CacheMiss -> {
                // Values are always stored as JSON strings; the other branches never match.
                val storedValue = when (String::class) {
                    Int::class -> settings.getInt(event.key.toString()) as String?
                    Long::class -> settings.getLong(event.key.toString()) as String?
                    String::class -> settings.getString(event.key.toString())
                    Float::class -> settings.getFloat(event.key.toString()) as String?
                    Double::class -> settings.getDouble(event.key.toString()) as String?
                    Boolean::class -> settings.getBoolean(event.key.toString()) as String?
                    else -> throw IllegalArgumentException("Invalid type!")
                } ?: raiser.raiseError(NotFoundError)
                // A missing key goes to raiseError(NotFoundError) instead of to the decoder.
                converter.fromStored(storedValue)
            }

            is CacheHit -> {
                // A hit carrying null goes to raiseError(DataEmpty.INSTANCE), and nothing is
                // written.
                val value = event.value ?: raiser.raiseError(DataEmpty.INSTANCE)
                // toStored runs before putString, so a failed encode leaves the previous entry
                // untouched.
                settings.putString(event.key.toString(), converter.toStored(value))
                // The caller gets back the value it passed, not a decoded re-read of the stored
                // text.
                value
            }
        }
    }

    override suspend fun handleMiss(raiser: ConfiguredRaiser, miss: MissRequest) {
        settings.remove(miss.key.toString())
    }
}
