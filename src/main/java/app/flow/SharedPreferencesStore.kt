/*
 * Keeps cache values as strings in SharedPreferences, under keys made by putting the prefix before
 * the key's text. Values pass through the Bijection on the way in and out. A CacheHit writes the
 * value, a CacheMiss reads and decodes it, and handleMiss deletes the entry.
 */
package app.flow

import android.content.SharedPreferences
import app.cache.CacheEvent
import app.cache.CacheHit
import app.cache.CacheMiss
import app.cache.MissRequest
import app.expiry.CacheConfig
import app.fetch.flow.ConfiguredRaiser
import app.flow.bijection.Bijection
import app.functional.ErrorWrapper
import codec.JsonCodec
import result.Cancellation
import result.DataEmpty
import result.NotFoundError

internal class SharedPreferencesStore(
    private val sharedPreferences: SharedPreferences,
    private val prefix: String,
    private val bijection: Bijection,
) : CacheConfig {

    /** Over a typed preference codec (the lornezo rating-popup codecs): its text form is the stored one. */
    @Suppress("UNCHECKED_CAST")
    constructor(sharedPreferences: SharedPreferences, prefix: String, codec: JsonCodec<*>) : this(
        sharedPreferences,
        prefix,
        object : Bijection {
            override fun fromStored(o: Any): Any? = codec.deserialize(o as String)

            // The unchecked cast lets serialize accept the erased value type.
            override fun toStored(t: Any): String = (codec as JsonCodec<Any?>).serialize(t)
        },
    )

    override suspend fun handle(
        raiser: ConfiguredRaiser,
        event: CacheEvent,
    ): Any? = when (event) {
        is CacheHit -> {
            // A null hit value raises DataEmpty before anything is written.
            val value = event.value ?: raiser.raiseError(DataEmpty.INSTANCE)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            sharedPreferences.edit().putString(storeKey(event.key), bijection.toStored(value)).apply()
            value
        }
        is CacheMiss -> {
            // With a null default, a missing key yields null and goes to the elvis branch
            // rather than on to decode.
            val stored = sharedPreferences.getString(storeKey(event.key), null)
                ?: raiser.raiseError(NotFoundError)
            // A decode failure is passed to ErrorWrapper and then reported as Cancellation, not
            // NotFoundError.
            try {
                bijection.fromStored(stored)
            } catch (e: Throwable) {
                ErrorWrapper.wrap(e)
                raiser.raiseError(Cancellation)
            }
        }
    }

    override suspend fun handleMiss(raiser: ConfiguredRaiser, cacheKey: MissRequest) {
        sharedPreferences.edit().remove(storeKey(cacheKey.key)).apply()
    }

    /**
     * prependIndent puts the prefix on each line of the key text. For example, key 42 with prefix
     * "p_" becomes "p_42", and a null key becomes "p_null".
     */
    private fun storeKey(key: Any?) = key.toString().prependIndent(prefix)
}
