/*
 * Keeps one pending touchpoint, the name of a PrimerErrorMapper constant, in SharedPreferences as
 * a JSON string under a fixed key. saveTouchpoint writes the name. fetchTouchpoint reads it and
 * then overwrites the key with an empty string, so a later fetch sees a blank value and returns
 * null until the next save. All cache errors are captured in Either and dropped rather than
 * thrown.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import arrow.core.Either
import arrow.core.raise.either
import com.m2f.archer.configuration.Configuration
import ep.TouchpointReader
import ep.TouchpointWriter
import fp.PrimerErrorMapper
import kh0.CacheScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ph0.PreferenceFlowStore
import sh0.JsonCodec
import uh0.toKeyValueCache

class NPCTouchpointInteractor(
    private val sharedPreferences: SharedPreferences,
) : TouchpointReader, TouchpointWriter {

    private val store = PreferenceFlowStore(
        pref = sharedPreferences,
        dataStoreName = "",
        objectSerializer = TouchpointSerializer()
    )
    private val cache = store.toKeyValueCache()

    override suspend fun fetchTouchpoint(): PrimerErrorMapper? {
        // A raised read error or a blank stored string returns null at once, and the key is not
        // cleared in that case.
        val raw = either {
            (CacheScope(this, Configuration.Default).get(cache, TOUCHPOINT_KEY) as String).ifBlank { null }
        }.getOrNull() ?: return null
        // A failed clear is ignored, so the same name can be returned again by the next fetch.
        either {
            CacheScope(this, Configuration.Default).put(cache, TOUCHPOINT_KEY, "")
        }
        // valueOf throws on a name with no matching constant, and Either.catch turns that into
        // null, after the key has already been cleared.
        return Either.catch { PrimerErrorMapper.valueOf(raw) }.getOrNull()
    }

    override suspend fun saveTouchpoint(touchpoint: PrimerErrorMapper) {
        either {
            CacheScope(this, Configuration.Default).put(cache, TOUCHPOINT_KEY, touchpoint.name)
        }
    }

    companion object {
        private const val TOUCHPOINT_KEY = "npc_touch_point"
    }

    class TouchpointSerializer : JsonCodec {
        private val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }

        /**
         * Stored values are JSON string literals, so the stored text "X" decodes to X.
         */
        override fun decode(value: Any?): Any? = decodeTouchpoint(value as String)

        fun decodeTouchpoint(value: String): Any? = json.decodeFromString<String>(value)

        override fun encode(value: Any?): String = json.encodeToString<String>(value as String)
    }
}
