package com.calralia.notification.domain

import android.content.SharedPreferences
import arrow.core.raise.either
import arrow.core.raise.recover
import codec.JsonCodec
import com.m2f.archer.configuration.Configuration
import flags.SessionCounter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import markers.SecondSessionChecker
import preferencestore.PreferenceFlowStore
import preferencestore.PreferenceStore
import storeaccess.ConfigClient
import storefailure.StoreFailure
import storehandle.StoreHandle
import storehandle.createStoreHandle

class SessionInteractor(
    private val preferences: SharedPreferences,
) : SessionCounter, SecondSessionChecker {

    /**
     * Stores the session count as a JSON-encoded integer.
     */
    private val store: PreferenceStore = PreferenceFlowStore(
        preferences,
        "",
        SessionCountCodec(),
    )

    private val sessionCount: StoreHandle = createStoreHandle(store)

    // Counts sessions up to MAX_SESSION_COUNT; write failures are ignored.
    override suspend fun incrementSessionCount() {
        // Read and write are separate steps, so concurrent calls can both see the same count and
        // store the same value.
        val current = fetchSessionCount()
        // Stops counting at 3, so the stored value stays in 0..3 and the second-session check
        // cannot pass again later.
        if (current >= MAX_SESSION_COUNT) return
        either<StoreFailure, Int> {
            ConfigClient(this, Configuration.Default).put(
                sessionCount,
                PREF_SESSION_COUNT,
                current + 1,
            )
        }
    }

    /**
     * True only while the count is exactly 2; after the next increment it stays false.
     */
    override suspend fun isSecondSession(): Boolean {
        return fetchSessionCount() == SECOND_SESSION_THRESHOLD
    }

    // Falls back to 0 when the stored count cannot be read.
    private suspend fun fetchSessionCount(): Int {
        // A missing or undecodable value yields null, which becomes 0, so the first increment
        // stores 1.
        return recover<StoreFailure, Int?>({
            ConfigClient(this, Configuration.Default).get(sessionCount, PREF_SESSION_COUNT)
        }) { null } ?: 0
    }

    /**
     * Lenient parsing accepts loosely formatted stored strings when decoding the count.
     */
    private class SessionCountCodec : JsonCodec<Int> {
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        override fun encode(value: Int): String = json.encodeToString(value)

        override fun decode(value: String): Int = json.decodeFromString(value)
    }

    companion object {
        private const val PREF_SESSION_COUNT = "session_count"
        private const val MAX_SESSION_COUNT = 3
        private const val SECOND_SESSION_THRESHOLD = 2
    }
}
