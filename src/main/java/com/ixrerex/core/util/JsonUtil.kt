/*
 * Extension helpers for org.json: typed iteration, mapping and forEach over JSONArray elements,
 * conditional puts on JSONObject, and readers that fall back to a default for enums and dates. The
 * array helpers cast each element to the caller's type. The string, enum and date readers use
 * optString and treat an empty result as absent.
 */
package com.ixrerex.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds a lazy sequence over the indices, so each element is read and cast only as the iterator
 * advances.
 */
fun <T> JSONArray.iterator(): Iterator<T> = (0 until length())
    .asSequence()
    .map { getElementAt(this, it) as T }
    .iterator()

inline fun JSONArray?.isNullOrEmpty() = this == null || length() == 0

private fun getElementAt(array: JSONArray, index: Int): Any? {
    return array[index]
}

inline fun <T, R> JSONArray.mapNotNull(convertFunction: (T) -> R?): List<R> {
    val result = mutableListOf<R>()

    val length = length()
    for (i in 0 until length) {
        // An element whose cast gives null is skipped, and a null from convertFunction is dropped
        // too, so the result can be shorter than the array.
        val element = get(i) as? T ?: continue
        val convertedElement = convertFunction(element) ?: continue
        result.add(convertedElement)
    }
    return result
}

inline fun <T, R> JSONArray.map(convertFunction: (T) -> R): List<R> {
    val result = mutableListOf<R>()

    val length = length()
    for (i in 0 until length) {
        val element = get(i) as? T ?: continue
        val convertedElement = convertFunction(element)
        result.add(convertedElement)
    }
    return result
}

inline fun <T> JSONArray.forEach(convertFunction: (T) -> Unit) {
    val length = length()
    for (i in 0 until length) {
        val element = get(i) as? T ?: continue
        convertFunction(element)
    }
}

fun JSONObject.stringOrNull(name: String): String? {
    // optString gives an empty string for a missing key, so a missing key and an empty value both
    // return null.
    return optString(name).takeIf { it.isNotEmpty() }
}

/**
 * Returns this unchanged when the name is empty or value has no keys.
 */
fun JSONObject.putIfNotEmpty(name: String, value: JSONObject) =
    if (name.isNotEmpty() && value.length() > 0) put(name, value) else this

fun JSONObject.putIfNotNull(name: String, value: Any?) {
    if (value == null) return
    put(name, value)
}

fun JSONObject.putIfNotNullOrBlank(name: String?, value: String?) {
    if (name.isNullOrBlank() || value.isNullOrBlank()) return
    put(name, value)
}

/**
 * Matches names case-insensitively, so "active" finds ACTIVE; a missing or unknown value returns
 * default.
 */
fun <T : Enum<T>> JSONObject.optEnum(key: String, default: T): T {
    val string = optString(key, "")
    if (string.isEmpty()) return default
    return default.javaClass.enumConstants?.firstOrNull { it.name.equals(string, ignoreCase = true) }
        ?: default
}

fun JSONObject.optDate(
        name: String,
        pattern: String,
        locale: Locale = Locale.ENGLISH,
        timeZone: TimeZone = TimeZone.getTimeZone("GMT"),
        default: Date? = null): Date? {
    // Any failure, such as an unparsable or empty string or a bad pattern, is swallowed and yields
    // default.
    try {
        val formatter = SimpleDateFormat(pattern, locale)
        formatter.timeZone = timeZone
        return formatter.parse(optString(name))
    } catch (e: Exception) {}
    return default
}
