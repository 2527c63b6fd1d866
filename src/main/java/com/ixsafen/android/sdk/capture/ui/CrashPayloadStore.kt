package com.ixsafen.android.sdk.capture.ui

import android.content.Context
import androidx.core.content.edit
import java.util.UUID

/**
 * Persists host-app crash payloads in a dedicated SharedPreferences file.
 *
 * Every [save] generates a fresh UUID and returns it as the correlation ID.
 * Entries from different saves are isolated by their different UUID.
 *
 * Each payload item is stored with a key like "${correlationId}_${payloadKey}".
 */
internal object CrashPayloadStore {
    private const val PREFS_NAME = "ixsafen_crash_payload"

    /**
     * Persists [payload] items to SharedPreferences and returns a fresh UUID
     * correlation ID that uniquely identifies this set of items.
     *
     * Each call generates a new UUID regardless of any prior saves.
     */
    fun save(context: Context, payload: Map<String, String>): String {
        // A random UUID per call keeps the items of separate saves from colliding or overwriting
        // each other.
        val correlationId = UUID.randomUUID().toString()
        // The `edit` extension applies all puts together; an empty payload still returns an ID
        // with nothing stored.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            payload.forEach { (key, value) ->
                putString("${correlationId}_$key", value)
            }
        }
        return correlationId
    }

    /**
     * Returns all stored items for the correlation ID [key], keyed by the original payload key.
     * Entries with a different correlation ID prefix are excluded.
     * Non-String values are returned as null.
     */
    fun load(context: Context, key: String): Map<String, String?> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The trailing underscore matters: without it, loading key "ab" would also match entries
        // saved under an ID starting with "ab". A payload key that itself contains underscores
        // still round-trips, since only the prefix is removed.
        val prefix = "${key}_"
        return prefs.all
            .filterKeys { it.startsWith(prefix) }
            .mapKeys { (storedKey, _) -> storedKey.removePrefix(prefix) }
            .mapValues { (_, value) -> value as? String }
    }

    /**
     * Removes all stored items for the correlation ID [key].
     * Other sessions' entries are left untouched.
     */
    fun clear(context: Context, key: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit {
            // Keys are read before any removal is applied, so removing inside this loop cannot
            // disturb the iteration.
            prefs.all.keys
                .filter { it.startsWith("${key}_") }
                .forEach { remove(it) }
        }
    }
}
