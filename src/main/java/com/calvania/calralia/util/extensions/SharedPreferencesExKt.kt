/*
 * Reads and writes preferences by reified type. Boolean, Float, Int, Long and String use the
 * matching typed accessor, and any other type is stored as Gson JSON in a string.
 */
package com.calvania.calralia.util.extensions

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Returns null when the key is absent. If the key holds a different type than T, the typed getter
 * or the cast fails.
 */
inline fun <reified T : Any?> SharedPreferences.get(key: String): T? {
    return if (contains(key)) {
        return when (T::class) {
            Boolean::class -> getBoolean(key, false)
            Float::class -> getFloat(key, 0f)
            Int::class -> getInt(key, 0)
            Long::class -> getLong(key, 0)
            String::class -> getString(key, null)
            else -> Gson().fromJson(getString(key, ""), T::class.java)
        } as T?
    } else null
}

inline fun <reified T : Any?> SharedPreferences.set(key: String, value: T) {
    val editor = edit()
    // A null value removes the key, so a later get returns null.
    if (value == null) {
        editor.remove(key)
        editor.apply()
        return
    }
    when (T::class) {
        Boolean::class -> editor.putBoolean(key, value as Boolean)
        Float::class -> editor.putFloat(key, value as Float)
        Int::class -> editor.putInt(key, value as Int)
        Long::class -> editor.putLong(key, value as Long)
        String::class -> editor.putString(key, value as String)

        else -> editor.putString(key, Gson().toJson(value))
    }
    editor.apply()
}
