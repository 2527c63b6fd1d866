/*
 * Adapts an Android SharedPreferences to KeyValueStore. Each getter returns null for an absent key
 * instead of the platform's default value. Writes go through either commit() or apply(), as chosen
 * once at construction.
 */
package app.preferences

import android.content.SharedPreferences

/**
 * When commit is true, writes block until they reach disk. Otherwise apply() updates memory at
 * once and writes asynchronously.
 */
class SharedPreferencesStore(
    private val delegate: SharedPreferences,
    private val commit: Boolean = false
) : KeyValueStore {

    /**
     * Because of the contains check, the false default is never returned for a missing key. A key
     * stored with a different type makes SharedPreferences throw ClassCastException.
     */
    override fun getBoolean(key: String): Boolean? {
        return if (delegate.contains(key)) {
            delegate.getBoolean(key, false)
        } else {
            null
        }
    }

    override fun getFloat(key: String): Float? {
        return if (delegate.contains(key)) {
            delegate.getFloat(key, 0f)
        } else {
            null
        }
    }

    override fun getString(key: String): String? {
        return if (delegate.contains(key)) {
            delegate.getString(key, "")
        } else {
            null
        }
    }

    override fun getLong(key: String): Long? {
        return if (delegate.contains(key)) {
            delegate.getLong(key, 0L)
        } else {
            null
        }
    }

    override fun getInt(key: String): Int? {
        return if (delegate.contains(key)) {
            delegate.getInt(key, 0)
        } else {
            null
        }
    }

    // Doubles are stored as their raw long bits.
    override fun getDouble(key: String): Double? {
        // The stored long is reinterpreted bit for bit. A key written as the plain long 1
        // therefore reads back as 4.9E-324, not 1.0.
        return if (delegate.contains(key)) {
            java.lang.Double.longBitsToDouble(
                delegate.getLong(key, java.lang.Double.doubleToRawLongBits(0.0))
            )
        } else {
            null
        }
    }

    /**
     * The boolean result of commit() is discarded, so a failed write is not reported.
     */
    override fun putString(key: String, value: String) {
        val editor = delegate.edit().putString(key, value)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    /**
     * Removal follows the same commit-or-apply rule as putString.
     */
    override fun remove(key: String) {
        val editor = delegate.edit().remove(key)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }
}
