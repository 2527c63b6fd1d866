package com.calralia.notification.domain

import android.content.SharedPreferences
import arrow.core.raise.either
import com.m2f.archer.configuration.Configuration
import ep.FirebaseTokenResolver
import ep.PrimerManager
import kh0.CacheScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ph0.PreferenceFlowStore
import sh0.JsonCodec
import uh0.toKeyValueCache

class LastPromptTimeSeenInteractor(
    private val sharedPreferences: SharedPreferences,
    private val now: () -> Long,
) : PrimerManager, FirebaseTokenResolver {
    private val store =
        PreferenceFlowStore(
            pref = sharedPreferences,
            dataStoreName = "",
            objectSerializer = PromptTimeSerializer(),
        )
    private val cache = store.toKeyValueCache()

    override suspend fun saveLastPromptTime() {
        // Any failure raised inside the block is dropped, so a failed save leaves the previous
        // time in place.
        either {
            CacheScope(this, Configuration.Default).put(cache, PROMPT_SEEN_TIME, now())
        }
    }

    /**
     * A missing, unreadable or non-Long value yields 0L, so callers treat the prompt as never
     * seen.
     */
    override suspend fun getLastPromptTime(): Long =
        either {
            CacheScope(this, Configuration.Default).get(cache, PROMPT_SEEN_TIME) as Long
        }.getOrNull() ?: 0L

    companion object {
        private const val PROMPT_SEEN_TIME = "last_prompt_seen_time"
    }

    class PromptTimeSerializer : JsonCodec {
        private val json =
            Json {
                // Lenient parsing lets a stored value decode even when it is unquoted or loosely
                // formatted JSON.
                isLenient = true
                ignoreUnknownKeys = true
            }

        /**
         * Stored values are expected to be Strings; the cast throws on anything else.
         */
        override fun decode(value: Any?): Any? = decodeTime(value as String)

        fun decodeTime(value: String): Any? = json.decodeFromString<Long>(value)

        override fun encode(value: Any?): String = json.encodeToString<Long>(value as Long)
    }
}
