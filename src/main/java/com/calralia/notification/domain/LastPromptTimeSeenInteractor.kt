/*
 * Persists the moment a prompt was last seen in SharedPreferences, as a JSON-encoded Long under
 * one fixed key. saveLastPromptTime writes the value of now() through a cache wrapped around the
 * store, and getLastPromptTime reads it back through the same cache. A read that raises an
 * ApiError yields 0L.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import app.datasource.wrap
import app.fetch.flow.ConfiguredRaiser
import app.flow.SharedPreferencesStore
import app.flow.bijection.Bijection
import arrow.core.raise.either
import dispatch.CardsDispatcher
import ep.FirebaseTokenResolver
import ep.PrimerManager
import result.ApiError
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LastPromptTimeSeenInteractor(
    private val sharedPreferences: SharedPreferences,
    private val now: () -> Long,
) : PrimerManager, FirebaseTokenResolver {
    private val store =
        SharedPreferencesStore(
            sharedPreferences = sharedPreferences,
            prefix = "",
            bijection = PromptTimeSerializer(),
        )
    private val cache = store.wrap()

    override suspend fun saveLastPromptTime() {
        // An error raised by the write stays in the discarded Either, so a failed save has no
        // effect on the caller.
        either<ApiError, Any?> {
            with(ConfiguredRaiser(this, CardsDispatcher)) { cache.sendPairVia(PROMPT_SEEN_TIME, now()) }
        }
    }

    override suspend fun getLastPromptTime(): Long =
        either<ApiError, Long> {
            with(ConfiguredRaiser(this, CardsDispatcher)) { cache.sendTo(PROMPT_SEEN_TIME) } as Long
        }.getOrNull() ?: 0L

    companion object {
        private const val PROMPT_SEEN_TIME = "last_prompt_seen_time"
    }

    class PromptTimeSerializer : Bijection {
        private val json =
            Json {
                isLenient = true
                ignoreUnknownKeys = true
            }

        override fun fromStored(value: Any): Any? = decodeTime(value as String)

        fun decodeTime(value: String): Any? = json.decodeFromString<Long>(value)

        /**
         * Example: 1700L encodes to the text 1700, and fromStored decodes that back to 1700L.
         */
        override fun toStored(value: Any): String = json.encodeToString<Long>(value as Long)
    }
}
