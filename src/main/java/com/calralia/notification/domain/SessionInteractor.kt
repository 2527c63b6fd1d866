/*
 * Tracks a session count kept as JSON text in SharedPreferences, reached through a store wrapped
 * by wrap(). Each increment reads the current value and then writes one more, and isSecondSession
 * compares that same read value to 2. Both the read and the write run inside a ConfiguredRaiser on
 * CardsDispatcher.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import app.datasource.wrap
import app.fetch.flow.ConfiguredRaiser
import app.flow.SharedPreferencesStore
import app.flow.bijection.Bijection
import arrow.core.raise.either
import arrow.core.raise.recover
import dispatch.CardsDispatcher
import flags.SessionCounter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import markers.SecondSessionChecker
import result.ApiError

class SessionInteractor(
    private val preferences: SharedPreferences,
) : SessionCounter, SecondSessionChecker {

    private val store = SharedPreferencesStore(
        preferences,
        "",
        SessionCountCodec(),
    )

    private val sessionCount = store.wrap()

    // Counts sessions up to MAX_SESSION_COUNT; write failures are ignored.
    override suspend fun incrementSessionCount() {
        val current = fetchSessionCount()
        // A stored 2 leads to a write of 3, while a stored 3 returns here, so the count never goes
        // past 3.
        if (current >= MAX_SESSION_COUNT) return
        either<ApiError, Any?> {
            with(ConfiguredRaiser(this, CardsDispatcher)) { sessionCount.sendPairVia(PREF_SESSION_COUNT, current + 1) }
        }
    }

    override suspend fun isSecondSession(): Boolean {
        // True only at exactly 2, so one more increment makes this false.
        return fetchSessionCount() == SECOND_SESSION_THRESHOLD
    }

    // Falls back to 0 when the stored count cannot be read.
    private suspend fun fetchSessionCount(): Int {
        return recover<ApiError, Int?>({
            with(ConfiguredRaiser(this, CardsDispatcher)) { sessionCount.sendTo(PREF_SESSION_COUNT) } as Int?
        }) { null } ?: 0
    }

    /**
     * Converts between the Int count and its stored JSON text, so 2 becomes "2" and "2" reads back
     * as 2.
     */
    private class SessionCountCodec : Bijection {
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        override fun toStored(value: Any): String = json.encodeToString(value as Int)

        override fun fromStored(value: Any): Int = json.decodeFromString(value as String)
    }

    companion object {
        private const val PREF_SESSION_COUNT = "session_count"
        private const val MAX_SESSION_COUNT = 3
        private const val SECOND_SESSION_THRESHOLD = 2
    }
}
